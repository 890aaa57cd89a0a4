/*
 * Defines string constants, grouped in nested classes, whose values are key names; Bean has no
 * state and no methods. Most groups share one shape: a final wrapper holds a constant such as
 * main_jo, main_ja or other_jo whose value is "main" or "other", plus a nested class of the same
 * name that extends a separate non-final class listing the inner keys. Java lets static fields be
 * named through a subclass, so one key is reachable by two paths: Bean.Login.main.user_id_s and
 * Bean.LoginMain.user_id_s both yield "userId". All constants but stylistListMain.stylistList_ja
 * are static final Strings set from literals, so they are compile-time constants copied into each
 * class that uses them, and changing a value means recompiling those classes. Field names and
 * values do not always agree, so the value is what a lookup actually uses.
 */
package com.app.choumei.hairstyle;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, and every constant is
 * read as Bean.<group>.<constant> without creating an instance.
 */
public class Bean {
    /**
     * 获取KEy
     */
    public static final class app {
        /**
         * Has the same text as common.data_jo, but the two are separate constants, so changing one
         * leaves the other as it is.
         */
        public static final String data_jo = "data";

        /**
         * An empty subclass: it adds no members and only makes the inherited appData constants
         * reachable under the name data, matching the value of data_jo.
         */
        public static final class data extends appData {
        }
    }

    /**
     * Left non-final so that app.data can extend it. payPaymentMain declares the same four values
     * as an unrelated class, so an edit here does not carry over there.
     */
    public static class appData {
        public static final String appkey_s = "appkey";
        public static final String partnerid_s = "partnerid";
        /**
         * The value is the literal "partenerkey". Matching is by exact text, so the spelling must
         * stay as written for any lookup that depends on it.
         */
        public static final String partenerkey_s = "partenerkey";
        public static final String package_s = "package";
    }

    /**
     * 手机转到充值节点
     */
    public static final class mobileSdk {
        /**
         * A flat group with no wrapper or main nesting: the constant sits directly on mobileSdk
         * and is read as Bean.mobileSdk.tn_s.
         */
        public static final String tn_s = "tn";
    }

    /**
     * 登录用户信息
     */
    public static final class Login {
        /**
         * Its value "main" matches the name of the nested main class below, whose inherited
         * constants list the keys found under that entry.
         */
        public static final String main_ja = "main";

        /**
         * An empty subclass of LoginMain. Static fields can be named through a subclass, so
         * Bean.Login.main.uatoken_s resolves to LoginMain.uatoken_s, which is "uatoken".
         */
        public static final class main extends LoginMain {
        }
    }

    /**
     * Holds 17 key constants and is non-final so Login.main can extend it. Some field names use
     * underscores (user_id_s, hair_type_i) while their values are camel case ("userId",
     * "hairType"), and lookups go by the value.
     */
    public static class LoginMain {
        /**
         * Yields "userId". updateInfoUserMain has a field with the same name that yields
         * "user_id", so the two constants are not interchangeable.
         */
        public static final String user_id_s = "userId";
        public static final String username_s = "username";
        public static final String img_s = "img";
        public static final String mobilephone_s = "mobilephone";
        public static final String nickname_s = "nickname";
        public static final String birthday_s = "birthday";
        public static final String area_s = "area";
        public static final String money_s = "money";
        public static final String uatoken_s = "uatoken";
        public static final String sex_i = "sex";
        public static final String hair_type_i = "hairType";
        public static final String grade_s = "grade";
        public static final String growth_s = "growth";
        public static final String newUser_i = "newUser";
        public static final String companyId_s = "companyId";
        public static final String companyName_s = "companyName";
        public static final String companyIcon_s = "companyIcon";
    }

    /**
     * 发送短信验证码
     */
    public static final class Sms {
        /**
         * Read directly as Bean.Sms.authcode_s, since this group has no main nesting.
         */
        public static final String authcode_s = "authcode";
    }

    /**
     * The base for getItemManBanner.main. It is declared before the wrapper that uses it, which
     * Java allows because the order of nested type declarations does not matter.
     */
    public static class ItemManBanner {
        public static final String banner_s = "banner";
    }

    public static final class getItemManBanner {
        /**
         * The only constant in the file with the _o suffix. Its value is still "main", the same
         * text as every main_jo and main_ja constant.
         */
        public static final String main_o = "main";

        public static final class main extends ItemManBanner {
        }
    }

    public static final class getAreaitem {
        public static final String main_ja = "main";

        /**
         * Inherits tid_s and tname_s from getAreaitemMain. Those values are lower case "tid",
         * while BountyGetZone.main.tId_s yields "tId", so the two do not match the same text.
         */
        public static final class main extends getAreaitemMain {
        }
    }

    public static class getAreaitemMain {
        public static final String tid_s = "tid";
        public static final String tname_s = "tname";
    }

    /**
     * 用户信息列表
     */
    public static final class User {
        /**
         * userMain is unrelated to LoginMain. It repeats some LoginMain values (img, nickname,
         * money, growth, mobilephone) and adds four keys that LoginMain does not have.
         */
        public static final String main_jo = "main";

        public static final class main extends userMain {
        }
    }

    public static class userMain {
        public static final String img_s = "img";
        public static final String nickname_s = "nickname";
        public static final String money_s = "money";
        public static final String growth_s = "growth";
        public static final String refundnum_i = "refundnum";
        public static final String notcommentnum_i = "notcommentnum";
        public static final String notpaynum_i = "notpaynum";
        public static final String mobilephone_s = "mobilephone";
        public static final String ticketnum_i = "ticketnum";
    }

    /**
     * Nested two levels deep. beforeSubmitOrderOrder.main inherits the member class saleDetail
     * from beforeSubmitOrderOrderMain, so Bean.beforeSubmitOrderOrder.main.saleDetail.limitTip_s
     * reaches "limitTip".
     */
    public static final class beforeSubmitOrderOrder {
        public static final String main_jo = "main";

        public static final class main extends beforeSubmitOrderOrderMain {
        }
    }

    public static class beforeSubmitOrderOrderMain {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String normsStr_s = "normsStr";
        public static final String salonName_s = "salonName";
        public static final String totalMoney_s = "totalMoney";
        /**
         * The same "saleRule" value is declared separately in confirmOrderOrderMain,
         * requestOrderInfoShopcartMainItems, itemsOther, infoItemMainItemData and
         * notPayOrderDetailOrderMain. None of these groups has a nested class describing the
         * elements under it.
         */
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
        public static final String hasRule_i = "hasRule";
        public static final String mobilePhone_s = "mobilePhone";
        public static final String isBindPhone_i = "isBindPhone";
        public static final String hasSale_i = "hasSale";
        /**
         * Paired with the nested saleDetail class below, whose inherited constants name the keys
         * under "saleDetail".
         */
        public static final String saleDetail_jo = "saleDetail";

        public static final class saleDetail extends beforeSubmitOrderOrderMainSaleDetail {

        }
    }

    public static class beforeSubmitOrderOrderMainSaleDetail {
        /**
         * Unlike saleDetail_jo, this constant has no nested class beside it, so only its key text
         * is defined here.
         */
        public static final String normalTip_ja = "normalTip";
        public static final String limitTip_s = "limitTip";
    }

    public static final class confirmOrderOrder {
        public static final String main_jo = "main";

        public static final class main extends confirmOrderOrderMain {
        }
    }

    /**
     * Shares itemId, itemName, normsStr, salonName, totalMoney, saleRule, useLimit, hasRule and
     * hasSale with beforeSubmitOrderOrderMain but is a separate class. A value change has to be
     * made in both places.
     */
    public static class confirmOrderOrderMain {
        public static final String isenough_i = "isenough";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String normsStr_s = "normsStr";
        public static final String salonName_s = "salonName";
        public static final String totalNums_i = "totalNums";
        public static final String totalMoney_s = "totalMoney";
        public static final String paymoney_s = "paymoney";
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
        public static final String hasRule_i = "hasRule";
        public static final String balance_s = "balance";
        public static final String hasSale_i = "hasSale";
    }

    public static final class commentDetailOrder {
        public static final String main_jo = "main";

        /**
         * Unlike most main classes, this one is an inner class rather than a static nested one.
         * Its inherited static constants are still read by class name, as in
         * Bean.commentDetailOrder.main.content_s, but creating an instance of it would need an
         * enclosing commentDetailOrder instance.
         */
        public final class main extends commentDetailOrderMain {
        }
    }

    public static class commentDetailOrderMain {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String addTime_s = "addTime";
        /**
         * Yields "satisfyType". commentListOrderMain.satifyType_i yields "satifyType", so the two
         * constants match different text.
         */
        public static final String satisfyType_i = "satisfyType";
        public static final String satisfyRemark_s = "satisfyRemark";
        public static final String content_s = "content";
        /**
         * Paired with the nested img class below, so Bean.commentDetailOrderMain.img.thumbimg_s
         * gives "thumbimg" from imgsData. The field img_ja and the class img can share a name
         * because Java keeps fields and types in separate namespaces.
         */
        public static final String img_ja = "img";
        public static final String reply_s = "reply";

        public static final class img extends imgsData {
        }
    }

    /**
     * Six keys for an image and its thumbnail, with their sizes. detailSalonMainSalonImg lists the
     * same six values in a different order as an unrelated class.
     */
    public static class imgsData {
        public static final String img_s = "img";
        public static final String thumbimg_s = "thumbimg";
        public static final String width_i = "width";
        public static final String height_i = "height";
        public static final String thumbwidth_i = "thumbwidth";
        public static final String thumbheight_i = "thumbheight";
    }

    /**
     * A three-level path: wrapper, then main (imgUploadFileUploadServiceMain), then images
     * (imagesData). Bean.imgUploadFileUploadService.main.images.img_s therefore yields "img".
     */
    public static final class imgUploadFileUploadService {
        public static final String main_jo = "main";

        public static final class main extends imgUploadFileUploadServiceMain {
        }
    }

    public static class imgUploadFileUploadServiceMain {
        public static final String images_ja = "images";

        public static final class images extends imagesData {
        }
    }

    /**
     * Holds the same two values as infoItemMainCurrentAppraisalImg and AppraisalImage, but none of
     * these three classes extends another.
     */
    public static class imagesData {
        public static final String img_s = "img";
        public static final String thumbimg_s = "thumbimg";
    }

    /**
     * Holds only the "data" key and has no nested class. app.data_jo has the same value.
     */
    public static final class common {
        public static final String data_jo = "data";
    }

    /**
     * A typical two-part group: main_ja with a nested main for the per-entry keys, and other_jo
     * with a nested other that exposes commentListOrderOther's single totalNum key.
     */
    public static final class commentListOrder {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends commentListOrderMain {
        }

        public static final class other extends commentListOrderOther {
        }
    }

    public static class commentListOrderMain {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        /**
         * The value is exactly "satifyType", and matching is by that text.
         * commentDetailOrderMain.satisfyType_i yields "satisfyType", which is a different key.
         */
        public static final String satifyType_i = "satifyType";
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String priceAll_s = "priceAll";
        public static final String useTime_s = "useTime";
        public static final String isComment_i = "isComment";
        public static final String orderTicketId_s = "orderTicketId";
        public static final String ticketNo_s = "ticketNo";
        public static final String listExtra_s = "listExtra";
    }

    public static class commentListOrderOther {
        public static final String totalNum_i = "totalNum";
    }

    public static final class commentInitOrder {
        public static final String main_ja = "main";

        public static final class main extends commentInitOrderMain {
        }
    }

    public static class commentInitOrderMain {
        public static final String salonId_s = "salonId";
        public static final String itemId_s = "itemId";
        /**
         * The three values differ only in their last word ("satisfyOne", "satisfyTwo",
         * "satisfyThree") and are three separate keys.
         */
        public static final String satisfyOne_i = "satisfyOne";
        public static final String satisfyTwo_i = "satisfyTwo";
        public static final String satisfyThree_i = "satisfyThree";
    }

    /**
     * The main entry holds two sub-entries. salon is described by detailSalonMainSalon and items
     * by detailSalonMainItems, and both are reached through member classes that detailSalon.main
     * inherits.
     */
    public static final class detailSalon {
        public static final String main_jo = "main";

        public static final class main extends detailSalonMain {
        }
    }

    public static class detailSalonMain {
        public static final String salon_jo = "salon";
        public static final String items_ja = "items";

        public static final class items extends detailSalonMainItems {
        }

        public static final class salon extends detailSalonMainSalon {
        }
    }

    public static class detailSalonMainItems {
        public static final String type_s = "type";
        /**
         * The key is "list", but the nested class describing its elements is named item. Code
         * reaches those keys as detailSalonMainItems.item.minPrice_s, not through a class named
         * list.
         */
        public static final String list_ja = "list";
        public static final String itemShowType_i = "itemShowType";

        public static final class item extends detailSalonMainItemsListItem {
        }
    }

    public static class detailSalonMainItemsListItem {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String companyName_s = "companyName";
        public static final String companyIcon_s = "companyIcon";
        public static final String minPriceOri_s = "minPriceOri";
        public static final String minPrice_s = "minPrice";
        /**
         * Same text as indexItemMain.minPriceGroup_i. Only the suffix of the field name differs,
         * and both yield "minPriceGroup".
         */
        public static final String minPriceGroup_s = "minPriceGroup";
    }

    public static class detailSalonMainSalon {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String satisfaction_s = "satisfaction";
        public static final String address_s = "address";
        public static final String tel_s = "tel";
        public static final String isCollect_i = "isCollect";
        public static final String branch_i = "branch";
        /**
         * Paired with the nested img class at the end of this group, which extends
         * detailSalonMainSalonImg.
         */
        public static final String img_ja = "img";
        public static final String addrLati_s = "addrLati";
        public static final String addrLong_s = "addrLong";
        public static final String commentNum_i = "commentNum";
        public static final String satisfied_i = "satisfied";
        public static final String verySatisfied_i = "verySatisfied";
        public static final String dissatisfied_i = "dissatisfied";
        /**
         * Unlike img_ja, this constant has no nested class beside it.
         */
        public static final String teamImg_jo = "teamImg";

        public static final class img extends detailSalonMainSalonImg {
        }
    }

    public static class detailSalonMainSalonImg {
        public static final String img_s = "img";
        public static final String height_i = "height";
        public static final String width_i = "width";
        public static final String thumbimg_s = "thumbimg";
        public static final String thumbheight_i = "thumbheight";
        public static final String thumbwidth_i = "thumbwidth";
    }

    /**
     * Declared non-final, unlike most wrappers, so another class could extend it and inherit
     * main_ja, other_jo and both nested classes.
     */
    public static class forServiceBountyTask {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends forServiceBountyTaskMain {
        }

        public static final class other extends forServiceBountyTaskOther {
        }
    }

    /**
     * btId, bountySn, name, money and taskType also appear with equal values in
     * cancelTaskListBountyTaskMain, and stylist keys are shared with rewardListBountyMain. Each of
     * these classes is separate, so edits do not propagate.
     */
    public static class forServiceBountyTaskMain {
        public static final String salonName_s = "salonName";
        public static final String salonId_s = "salonId";
        public static final String addr_s = "addr";
        public static final String addrLati_s = "addrLati";
        public static final String mobilephone_s = "mobilephone";
        public static final String addrLong_s = "addrLong";
        public static final String money_s = "money";
        public static final String job_s = "job";
        public static final String stylistImg_s = "stylistImg";
        public static final String stylistName_s = "stylistName";
        public static final String stylistId_s = "stylistId";
        public static final String btId_s = "btId";
        public static final String taskType_s = "taskType";
        public static final String name_s = "name";
        public static final String bountySn_s = "bountySn";
    }

    public static class forServiceBountyTaskOther {
        public static final String totalNum_i = "totalNum";
    }

    public static final class favoritesItemUser {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends favoritesItemUserMain {
        }

        /**
         * Reuses favoritesSalonUserOther, so item favourites and salon favourites share the
         * itemNum and salonNum keys. Changing that class changes both groups.
         */
        public static final class other extends favoritesSalonUserOther {
        }
    }

    public static class favoritesItemUserMain {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String companyName_s = "companyName";
        public static final String companyIcon_s = "companyIcon";
        public static final String areaName_s = "areaName";
        public static final String img_s = "img";
        /**
         * Yields "solonId", not the "salonId" used by most groups. favoritesSalonUserMain and
         * notPayOrderDetailOrderMain use the same "solon" spelling, and the text must stay
         * verbatim for lookups to match.
         */
        public static final String solonId_s = "solonId";
        /**
         * Single-letter keys "x" and "y". favoritesSalonUserMain declares the same pair.
         */
        public static final String x_s = "x";
        public static final String y_s = "y";
        public static final String solonName_s = "solonName";
        public static final String minPriceOri_s = "minPriceOri";
        public static final String minPrice_s = "minPrice";
        public static final String minPriceGroup_s = "minPriceGroup";
        public static final String itemShowType_i = "itemShowType";
        public static final String itemType_s = "itemType";
        public static final String stylistImg_s = "stylistImg";
        /**
         * maxPriceOri and maxPrice appear here and in infoItemMainItemData. infoItemMainItemData
         * also adds maxPriceGroup, which this class lacks.
         */
        public static final String maxPriceOri_s = "maxPriceOri";
        public static final String maxPrice_s = "maxPrice";
    }

    public static final class favoritesSalonUser {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends favoritesSalonUserMain {
        }

        public static final class other extends favoritesSalonUserOther {
        }
    }

    public static class favoritesSalonUserMain {
        public static final String x_s = "x";
        public static final String y_s = "y";
        public static final String img_s = "img";
        public static final String solonId_s = "solonId";
        public static final String solonName_s = "solonName";
        public static final String commentNum_i = "commentNum";
        /**
         * Yields the same "satisfaction" text as the satisfaction_s constants in
         * detailSalonMainSalon, indexSalonMainItem, infoItemMainSalonData and branchSalonMain.
         */
        public static final String satisfaction_i = "satisfaction";
    }

    public static class favoritesSalonUserOther {
        public static final String itemNum_i = "itemNum";
        public static final String salonNum_i = "salonNum";
    }

    public static final class cancelTaskListBountyTask {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends cancelTaskListBountyTaskMain {
        }

        /**
         * The base class name ends in a lower-case "other" (cancelTaskListBountyTaskother), and
         * the extends clause has to use that exact spelling.
         */
        public static final class other extends cancelTaskListBountyTaskother {
        }
    }

    public static class cancelTaskListBountyTaskMain {
        public static final String btId_s = "btId";
        public static final String bountySn_s = "bountySn";
        public static final String name_s = "name";
        public static final String money_s = "money";
        public static final String taskType_s = "taskType";
        public static final String endTime_s = "endTime";
        /**
         * Yields "hairstylistId". The other bounty groups use "stylistId", which is a different
         * key.
         */
        public static final String hairstylistId_s = "hairstylistId";
    }

    public static class cancelTaskListBountyTaskother {
        public static final String totalNum_i = "totalNum";
    }

    /**
     * The main entries are described by indexActivityMain, and the other entry carries only a
     * totalNum key.
     */
    public static final class indexActivity {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends indexActivityMain {
        }

        public static final class other extends indexActivityOther {
        }
    }

    public static class indexActivityMain {
        public static final String img_s = "img";
        public static final String editTime_i = "editTime";
        public static final String url_s = "url";
        public static final String name_s = "name";
        public static final String thumb_s = "thumb";
        public static final String shareUrl_s = "shareUrl";
        public static final String content_s = "content";
    }

    public static class indexActivityOther {
        public static final String totalNum_i = "totalNum";
    }

    /**
     * Here main is paired with main_jo rather than main_ja, and its base class nests two
     * sub-entries, appraisalList and satisfactionList.
     */
    public static final class indexAppraisal {
        public static final String main_jo = "main";
        public static final String other_jo = "other";

        public static final class main extends indexAppraisalMain {
        }

        public static final class other extends indexAppraisalOther {
        }
    }

    public static class indexAppraisalMain {
        public static final String appraisalList_ja = "appraisalList";
        public static final String satisfactionList_jo = "satisfactionList";

        /**
         * Inherited by indexAppraisal.main, giving paths such as
         * Bean.indexAppraisal.main.appraisalList.content_s, which is "content".
         */
        public static final class appraisalList extends indexAppraisalMainAppraisalList {
        }

        public static final class satisfactionList extends indexAppraisalMainSatisfactionList {
        }
    }

    public static class indexAppraisalMainAppraisalList {
        public static final String content_s = "content";
        public static final String reply_s = "reply";
        public static final String timer_s = "timer";
        public static final String level_s = "level";
        /**
         * The field is named satisfaction_s but yields "satisfy", the same text as
         * infoItemMainCurrentAppraisal.satisfy_s.
         */
        public static final String satisfaction_s = "satisfy";
        public static final String name_s = "name";
        public static final String headPortrait_s = "headPortrait";
        /**
         * This class has no nested element class. The image keys live in
         * infoItemMainCurrentAppraisalImg and in the top-level appraisalImgList class, neither of
         * which is declared inside this group.
         */
        public static final String appraisalImgList_ja = "appraisalImgList";
    }

    public static class indexAppraisalMainSatisfactionList {
        public static final String satisfied_i = "satisfied";
        public static final String verySatisfied_i = "verySatisfied";
        public static final String dissatisfied_i = "dissatisfied";
        /**
         * Yields "all". It sits beside the three satisfaction counts that detailSalonMainSalon and
         * infoItemMainItemData also declare, but those classes have no "all" key.
         */
        public static final String all_i = "all";
    }

    public static class indexAppraisalOther {
        public static final String totalNum_i = "totalNum";
    }

    public static final class indexItem {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends indexItemMain {
        }

        public static final class other extends indexItemOther {
        }
    }

    public static class indexItemMain {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String companyIcon_s = "companyIcon";
        public static final String companyName_s = "companyName";
        public static final String salonId_s = "salonId";
        /**
         * Named shopName_s but yields "salonName". branchSalonMain.shopName_s yields "shopName",
         * so the two fields share a name without sharing a value.
         */
        public static final String shopName_s = "salonName";
        public static final String dayInnage_i = "dayInnage";
        public static final String dist_s = "dist";
        /**
         * Named area_s but yields "areaName". LoginMain.area_s and indexSalonMainItem.area_s yield
         * "area", and indexSalonMainItem.areaName_s yields "areaName".
         */
        public static final String area_s = "areaName";
        public static final String minPriceOri_s = "minPriceOri";
        public static final String minPrice_s = "minPrice";
        public static final String minPriceGroup_i = "minPriceGroup";
        public static final String logo_s = "logo";
        public static final String stylistImg_s = "stylistImg";
    }

    /**
     * Unlike most other classes, this one carries itemShowType next to totalNum. Elsewhere
     * "itemShowType" is declared in per-entry groups such as favoritesItemUserMain and
     * detailSalonMainItems.
     */
    public static class indexItemOther {
        public static final String itemShowType_i = "itemShowType";
        public static final String totalNum_i = "totalNum";
    }

    public static final class indexSalon {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        /**
         * The base classes here are named indexSalonMainItem and indexSalonOtherData, so they do
         * not follow the <wrapper>Main / <wrapper>Other naming used by the other index groups.
         */
        public static final class main extends indexSalonMainItem {
        }

        public static final class other extends indexSalonOtherData {
        }
    }

    public static class indexSalonMainItem {
        public static final String img_s = "img";
        public static final String praise_i = "praise";
        public static final String commentNum_i = "commentNum";
        public static final String appraisalNum_i = "appraisalNum";
        public static final String salonName_s = "salonName";
        public static final String areaName_s = "areaName";
        public static final String area_s = "area";
        public static final String salonId_s = "salonId";
        public static final String satisfaction_s = "satisfaction";
    }

    /**
     * The other entry for salons uses the key "salonNum" rather than the "totalNum" used by the
     * other index groups.
     */
    public static class indexSalonOtherData {
        public static final String salonNum_i = "salonNum";
    }

    public static final class indexStylist {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends indexStylistMain {
        }

        public static final class other extends indexStylistOther {
        }
    }

    public static class indexStylistMain {
        public static final String stylistId_s = "stylistId";
        public static final String salonId_s = "salonId";
        public static final String stylistImg_s = "stylistImg";
        public static final String stylistName_s = "stylistName";
        public static final String likeNum_i = "likeNum";
        public static final String job_s = "job";
        /**
         * Yields "sNumber". No other group in this file declares it.
         */
        public static final String sNumber_s = "sNumber";
    }

    public static class indexStylistOther {
        public static final String totalNum_i = "totalNum";
    }

    /**
     * Has no wrapper of its own and is reached only through refundDetailOrderMain.message, which
     * extends it.
     */
    public static class messageData {
        public static final String title_s = "title";
        public static final String desc_s = "desc";
        public static final String tips_s = "tips";
        public static final String tag_i = "tag";
    }

    /**
     * The largest group. infoItem.main inherits seven member classes from infoItemMain, one per
     * sub-entry, so a path such as Bean.infoItem.main.salon.tel_s resolves to
     * infoItemMainSalonData.tel_s, which is "tel".
     */
    public static final class infoItem {
        public static final String main_jo = "main";

        public static final class main extends infoItemMain {
        }
    }

    public static class infoItemMain {
        public static final String salon_jo = "salon";
        public static final String item_jo = "item";
        public static final String current_jo = "current";
        /**
         * The key "priceList" is described by the nested class priceItem, and "priceCate" by
         * pricecateItem. The class names do not repeat the key text, so code must use the class
         * names as declared.
         */
        public static final String priceList_jo = "priceList";
        public static final String priceCate_ja = "priceCate";
        /**
         * Lower-case "hasrule" here, while infoItemMainItemData.hasRule_i yields "hasRule".
         * Matching is by exact text, so these are two different keys.
         */
        public static final String hasrule_i = "hasrule";
        public static final String stylistTeam_ja = "stylistTeam";
        public static final String appraisal_jo = "appraisal";

        public static final class current extends infoItemMainCurrentData {
        }

        public static final class item extends infoItemMainItemData {
        }

        public static final class priceItem extends infoItemMainPricelistItem {
        }

        public static final class pricecateItem extends infoItemMainPricecateItem {
        }

        public static final class salon extends infoItemMainSalonData {
        }

        public static final class stylistTeam extends infoItemMainStylistTeam {
        }

        /**
         * Links the "appraisal" entry to infoItemMainCurrentAppraisal, which in turn nests
         * appraisalImgList for the image keys.
         */
        public static final class appraisal extends infoItemMainCurrentAppraisal {
        }
    }

    /**
     * Holds the same eight values as indexAppraisalMainAppraisalList, but names the "satisfy" key
     * satisfy_s, and it nests an element class that the index version lacks.
     */
    public static class infoItemMainCurrentAppraisal {
        public static final String content_s = "content";
        public static final String reply_s = "reply";
        public static final String timer_s = "timer";
        public static final String level_s = "level";
        public static final String satisfy_s = "satisfy";
        public static final String name_s = "name";
        public static final String headPortrait_s = "headPortrait";
        public static final String appraisalImgList_ja = "appraisalImgList";

        public static final class appraisalImgList extends infoItemMainCurrentAppraisalImg {
        }
    }

    /**
     * Also reused by taskDetailBountyMainAppraisal.appraisalImg, so a change here affects both the
     * item appraisal path and the bounty appraisal path.
     */
    public static class infoItemMainCurrentAppraisalImg {
        public static final String img_s = "img";
        public static final String thumbimg_s = "thumbimg";
    }

    /**
     * formatName and salonItemFormatId match infoItemMainPricecateItemDetail, while priceDis and
     * price match infoItemMainPricelistItem. Each class keeps its own copy.
     */
    public static class infoItemMainCurrentData {
        public static final String salonItemFormatId_s = "salonItemFormatId";
        public static final String formatName_s = "formatName";
        public static final String price_s = "price";
        public static final String priceDis_s = "priceDis";
    }

    /**
     * The values mix case styles: "itemid", "salonid" and "detailurl" are lower case, and
     * "price_dis" uses an underscore, while priceDis in other groups is camel case. Each value is
     * matched exactly as written.
     */
    public static class infoItemMainItemData {
        public static final String itemShowType_i = "itemShowType";
        public static final String itemid_s = "itemid";
        public static final String itemName_s = "itemName";
        public static final String price_s = "price";
        public static final String price_dis_s = "price_dis";
        public static final String hasRule_i = "hasRule";
        public static final String serviceUrl_s = "serviceUrl";
        public static final String shareUrl_s = "shareUrl";
        public static final String detailurl_s = "detailurl";
        public static final String isCollect_i = "isCollect";
        public static final String dayInnage_i = "dayInnage";
        public static final String hashair_i = "hashair";
        public static final String isdown_i = "isdown";
        public static final String itemType_i = "itemType";
        public static final String minPriceOri_s = "minPriceOri";
        public static final String minPrice_s = "minPrice";
        public static final String minPriceGroup_s = "minPriceGroup";
        public static final String maxPriceOri_s = "maxPriceOri";
        public static final String maxPrice_s = "maxPrice";
        public static final String maxPriceGroup_s = "maxPriceGroup";
        public static final String logo_s = "logo";
        public static final String expTime_s = "expTime";
        public static final String salonid_s = "salonid";
        public static final String companyName_s = "companyName";
        public static final String companyIcon_s = "companyIcon";
        public static final String saleNum_i = "saleNum";
        /**
         * Yields exactly "setAppraisa". Lookups use this text.
         */
        public static final String setAppraisa_i = "setAppraisa";
        public static final String commentNum_i = "commentNum";
        public static final String dissatisfied_i = "dissatisfied";
        public static final String satisfied_i = "satisfied";
        public static final String verySatisfied_i = "verySatisfied";
        public static final String stockNum_s = "stockNum";
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
        public static final String desc_s = "desc";
    }

    /**
     * Uses the plural forms "formatsName" and "salonItemFormatsId" at this level and the singular
     * "formatName" and "salonItemFormatId" in its detail elements. The two sets are distinct keys.
     */
    public static class infoItemMainPricecateItem {
        public static final String formatsName_s = "formatsName";
        public static final String salonItemFormatsId_s = "salonItemFormatsId";
        public static final String detail_ja = "detail";

        public static final class detail extends infoItemMainPricecateItemDetail {
        }
    }

    public static class infoItemMainPricecateItemDetail {
        public static final String formatName_s = "formatName";
        public static final String salonItemFormatId_s = "salonItemFormatId";
    }

    /**
     * "salonNormsId" also appears in requestOrderInfoShopcartMainItems and itemsOther, each
     * declared separately.
     */
    public static class infoItemMainPricelistItem {
        public static final String salonNormsId_s = "salonNormsId";
        public static final String priceGroup_s = "priceGroup";
        public static final String priceDis_s = "priceDis";
        public static final String price_s = "price";
    }

    public static class infoItemMainSalonData {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String logo_s = "logo";
        public static final String discount_s = "discount";
        public static final String satisfaction_s = "satisfaction";
        public static final String commentNum_i = "commentNum";
        public static final String dist_s = "dist";
        public static final String addr_s = "addr";
        public static final String tel_s = "tel";
        public static final String addrLong_s = "addrLong";
        public static final String addrLati_s = "addrLati";
        public static final String ischain_i = "ischain";
        /**
         * Yields "buyremark", all lower case, and no other group declares it.
         */
        public static final String buyremark_s = "buyremark";
    }

    public static class infoItemMainStylistTeam {
        public static final String stylistImg_s = "stylistImg";
        public static final String stylistId_s = "stylistId";
    }

    /**
     * The entry key is "user" rather than "main", and the nested class is named user to match, so
     * keys are read as Bean.infoUser.user.nickname_s.
     */
    public static final class infoUser {
        public static final String user_jo = "user";

        public static final class user extends infoUserData {
        }
    }

    public static class infoUserData {
        public static final String userId_s = "userId";
        public static final String img_s = "img";
        public static final String birthday_s = "birthday";
        public static final String sex_i = "sex";
        public static final String nickname_s = "nickname";
        public static final String hairType_i = "hairType";
        public static final String area_s = "area";
        public static final String mobilephone_s = "mobilephone";
    }

    /**
     * Besides main, the wrapper itself holds errcode, errmsg and prepayid. Those three are read as
     * Bean.payPayment.errcode_i and so on, not through main.
     */
    public static final class payPayment {
        public static final String main_jo = "main";
        public static final String errcode_i = "errcode";
        public static final String errmsg_s = "errmsg";
        public static final String prepayid_s = "prepayid";

        public static final class main extends payPaymentMain {
        }
    }

    /**
     * Holds the same four values as appData, but the classes are not linked by inheritance, so the
     * payment path and the app path must be edited separately.
     */
    public static class payPaymentMain {
        public static final String appkey_s = "appkey";
        public static final String partnerid_s = "partnerid";
        public static final String partenerkey_s = "partenerkey";
        public static final String package_s = "package";
    }

    public static final class priceRangeItem {
        public static final String main_ja = "main";

        public static final class main extends priceRangeItemMain {
        }
    }

    public static class priceRangeItemMain {
        public static final String priceRange_ja = "priceRange";
        /**
         * Paired with the nested timeSale class below, which extends priceTimeSale. Its constant
         * uses the _s suffix where most other constants paired with a nested class use _jo or _ja.
         */
        public static final String timeSale_s = "timeSale";

        public static final class priceRange extends priceRangeMian {
        }

        public static final class timeSale extends priceTimeSale {
        }
    }

    /**
     * The class name is spelled priceRangeMian, and priceRangeItemMain.priceRange extends it under
     * that exact name.
     */
    public static class priceRangeMian {
        public static final String rangeId_s = "rangeId";
        public static final String rangeTitle_s = "rangeTitle";
    }

    public static class priceTimeSale {
        public static final String title_s = "title";
        public static final String typeItem_i = "typeItem";
    }

    public static final class requestOrderInfoShopcart {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends requestOrderInfoShopcartMain {
        }

        public static final class other extends requestOrderInfoShopcartOther {
        }
    }

    public static class requestOrderInfoShopcartMain {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String priceDis_s = "priceDis";
        public static final String nums_i = "nums";
        /**
         * Paired with the nested items class, so Bean.requestOrderInfoShopcart.main.items.scId_s
         * yields "scId".
         */
        public static final String items_ja = "items";

        public static final class items extends requestOrderInfoShopcartMainItems {
        }
    }

    /**
     * Holds the same ten values as itemsOther, in the same order. The two are separate classes, so
     * requestOrderInfoShopcart and shopcartListShopcart diverge if only one is edited.
     */
    public static class requestOrderInfoShopcartMainItems {
        public static final String scId_s = "scId";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String salonNormsId_s = "salonNormsId";
        public static final String normsStr_s = "normsStr";
        public static final String price_s = "price";
        public static final String priceDis_s = "priceDis";
        public static final String nums_i = "nums";
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
    }

    /**
     * Five total keys. shopcartListShopcartOther shares only totalNums and totalMoney with this
     * group.
     */
    public static class requestOrderInfoShopcartOther {
        public static final String totalNums_i = "totalNums";
        public static final String totalMoney_s = "totalMoney";
        public static final String paymoney_s = "paymoney";
        public static final String balance_s = "balance";
        public static final String isenough_i = "isenough";
    }

    public static final class refundDetailOrder {
        public static final String main_jo = "main";

        public static final class main extends refundDetailOrderMain {
        }
    }

    public static class refundDetailOrderMain {
        public static final String itemName_s = "itemName";
        public static final String priceAll_s = "priceAll";
        public static final String salonName_s = "salonName";
        public static final String salonId_s = "salonId";
        public static final String reType_i = "reType";
        public static final String status_i = "status";
        /**
         * Paired with the nested message class, which extends messageData and thus yields "title",
         * "desc", "tips" and "tag".
         */
        public static final String message_ja = "message";
        public static final String endTime_s = "endTime";
        public static final String route_s = "route";

        public static final class message extends messageData {
        }
    }

    public static final class shopcartListShopcart {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends shopcartListShopcartMain {
        }

        public static final class other extends shopcartListShopcartOther {
        }
    }

    public static class shopcartListShopcartMain {
        public static final String salonId_s = "salonId";
        public static final String priceDis_s = "priceDis";
        public static final String salonName_s = "salonName";
        public static final String nums_i = "nums";
        public static final String items_ja = "items";

        /**
         * Reuses itemsOther rather than requestOrderInfoShopcartMainItems, although both list
         * identical values.
         */
        public static final class items extends itemsOther {
        }
    }

    public static class shopCartShopCartNumsMain {
        public static final String nums_i = "nums";
    }

    /**
     * The class name has a lower-case "s" in "shopCartshopCartNums", unlike its base
     * shopCartShopCartNumsMain. The wrapper is non-final, and its one entry carries just the
     * "nums" key.
     */
    public static class shopCartshopCartNums {
        public static final String main_jo = "main";

        public static final class main extends shopCartShopCartNumsMain {
        }
    }

    public static class itemsOther {
        public static final String scId_s = "scId";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String salonNormsId_s = "salonNormsId";
        public static final String normsStr_s = "normsStr";
        public static final String price_s = "price";
        public static final String priceDis_s = "priceDis";
        public static final String nums_i = "nums";
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
    }

    public static class shopcartListShopcartOther {
        public static final String totalNums_i = "totalNums";
        public static final String totalMoney_s = "totalMoney";
    }

    public static final class sharinginfoActivity {
        public static final String main_jo = "main";

        public static final class main extends sharinginfoActivityMain {
        }
    }

    public static class sharinginfoActivityMain {
        public static final String sharing_jo = "sharing";
        public static final String forwardurl_s = "forwardurl";

        /**
         * Declared static but not final, unlike the other nested classes of its kind, so it can
         * itself be extended.
         */
        public static class sharing extends sharinginfoActivitysharing {
        }
    }

    public static class sharinginfoActivitysharing {
        public static final String title_s = "title";
        public static final String content_s = "content";
        public static final String imgurl_s = "imgurl";
        public static final String sharingurl_s = "sharingurl";
    }

    public static final class submitOrderOrder {
        public static final String main_jo = "main";

        public static final class main extends submitOrderOrderMain {
        }
    }

    public static class submitOrderOrderMain {
        /**
         * Yields "orderSn" in camel case. submitOrderShopcartMain.shopcartsn_s is all lower case,
         * and NormalTicketMain.ordersn_s yields "ordersn".
         */
        public static final String orderSn_s = "orderSn";
    }

    public static final class submitOrderShopcart {
        public static final String main_jo = "main";

        public static final class main extends submitOrderShopcartMain {
        }
    }

    public static class submitOrderShopcartMain {
        public static final String shopcartsn_s = "shopcartsn";
    }

    public static final class teamDetailStylist {
        public static final String main_jo = "main";
        public static final String other_jo = "other";

        public static final class main extends teamDetailStylistMain {
        }

        public static final class other extends teamDetailStylistOther {
        }
    }

    /**
     * The stylist entry is a single object key with its own nested class, and teamList is
     * described by teamDetailStylistMainTeamList.
     */
    public static class teamDetailStylistMain {
        public static final String stylist_jo = "stylist";
        public static final String teamList_ja = "teamList";

        public static final class stylist extends teamDetailStylistMainStylist {
        }

        public static final class teamList extends teamDetailStylistMainTeamList {
        }
    }

    public static class teamDetailStylistMainStylist {
        public static final String stylistImg_s = "stylistImg";
        public static final String stylistName_s = "stylistName";
        public static final String likeNum_i = "likeNum";
        public static final String job_s = "job";
        public static final String signature_s = "signature";
        public static final String isCollect_i = "isCollect";
    }

    /**
     * Holds the same three values as teamListMain, which stylistHomepageMain uses. The two classes
     * are unrelated.
     */
    public static class teamDetailStylistMainTeamList {
        public static final String thumbImg_s = "thumbImg";
        public static final String commoditiesImg_s = "commoditiesImg";
        public static final String desc_s = "desc";
    }

    public static class teamDetailStylistOther {
        public static final String totalNum_i = "totalNum";
    }

    /**
     * The main entry holds four sub-entries (bountyInfo, hairstylistInfo, girlFriend, appraisal),
     * each with its own nested class. The other entry carries the status keys.
     */
    public static final class taskDetailBounty {
        public static final String main_jo = "main";
        public static final String other_jo = "other";

        public static final class main extends taskDetailBountyMain {
        }

        public static final class other extends taskDetailBountyOther {
        }
    }

    public static class taskDetailBountyMain {
        public static final String bountyInfo_jo = "bountyInfo";
        public static final String hairstylistInfo_jo = "hairstylistInfo";
        public static final String girlFriend_ja = "girlFriend";
        public static final String appraisal_jo = "appraisal";

        public static final class bountyInfo extends taskDetailBountyMainBountyInfo {
        }

        public static final class hairstylistInfo extends taskDetailBountyMainHairstylistInfo {
        }

        public static final class girlFriend extends taskDetailBountyMainGirlFriend {
        }

        public static final class appraisal extends taskDetailBountyMainAppraisal {
        }
    }

    /**
     * 17 keys for one bounty. bountySn, name, money, needsStr, remark, reason and madeTo also
     * appear in BountyWaitSelect.mian, which is not linked to this class.
     */
    public static class taskDetailBountyMainBountyInfo {
        public static final String bountySn_s = "bountySn";
        public static final String salonId_s = "salonId";
        public static final String name_s = "name";
        public static final String needsStr_s = "needsStr";
        public static final String remark_s = "remark";
        /**
         * Yields "requestNum". BountyWaitSelect.mian.requestNum_s has the same text under a
         * different suffix.
         */
        public static final String requestNum_i = "requestNum";
        public static final String serviceTime_s = "serviceTime";
        public static final String serviceZone_s = "serviceZone";
        public static final String reason_s = "reason";
        public static final String selectType_i = "selectType";
        public static final String selectHairstylist_s = "selectHairstylist";
        public static final String startTime_s = "startTime";
        public static final String endTime_s = "endTime";
        public static final String isComment_i = "isComment";
        public static final String money_s = "money";
        public static final String getMoney_s = "getMoney";
        public static final String madeTo_s = "madeTo";
    }

    public static class taskDetailBountyMainHairstylistInfo {
        public static final String stylistImg_s = "stylistImg";
        public static final String job_s = "job";
        public static final String stylistId_s = "stylistId";
        public static final String stylistName_s = "stylistName";
        public static final String salonName_s = "salonName";
    }

    public static class taskDetailBountyMainGirlFriend {
        public static final String remark_s = "remark";
        public static final String name_s = "name";
        public static final String needsStr_s = "needsStr";
        public static final String reason_s = "reason";
    }

    public static class taskDetailBountyMainAppraisal {
        public static final String content_s = "content";
        public static final String timer_s = "timer";
        public static final String level_s = "level";
        public static final String name_s = "name";
        public static final String headPortrait_s = "headPortrait";
        public static final String appraisalImgList_ja = "appraisalImgList";

        /**
         * The element class is named appraisalImg while the key constant is appraisalImgList_ja.
         * It reuses infoItemMainCurrentAppraisalImg, so its keys are "img" and "thumbimg".
         */
        public static final class appraisalImg extends infoItemMainCurrentAppraisalImg {
        }
    }

    public static class taskDetailBountyOther {
        /**
         * Same text as the taskType_s constants in forServiceBountyTaskMain,
         * cancelTaskListBountyTaskMain and rewardListBountyMain.
         */
        public static final String taskType_i = "taskType";
        public static final String status_i = "status";
        public static final String hairstylistStatus_i = "hairstylistStatus";
    }

    public static final class activationGroupUser {
        public static final String main_jo = "main";

        public static final class main extends activationGroupUserMain {
        }
    }

    /**
     * companyId, companyName and companyIcon also appear in LoginMain with equal values, while
     * "companyUrl" is declared only here.
     */
    public static class activationGroupUserMain {
        public static final String code_s = "code";
        public static final String status_s = "status";
        public static final String companyId_s = "companyId";
        public static final String companyName_s = "companyName";
        public static final String companyUrl_s = "companyUrl";
        public static final String companyIcon_s = "companyIcon";

    }

    /**
     * Extended only by rewardListBountyOther.other, where it supplies the "other" key one level
     * below the rewardListBounty wrapper.
     */
    public static class OtherMain {
        public static final String other_s = "other";
    }

    public static final class updateInfoUser {
        public static final String main_jo = "main";

        public static final class main extends updateInfoUserMain {
        }
    }

    public static class updateInfoUserMain {
        public static final String nickname_s = "nickname";
        /**
         * Yields "user_id" with an underscore, unlike LoginMain.user_id_s, which yields "userId".
         */
        public static final String user_id_s = "user_id";
    }

    public static final class uploadHeadUser {
        public static final String main_jo = "main";

        public static final class main extends uploadHeadUserMain {
        }
    }

    public static class uploadHeadUserMain {
        public static final String img_s = "img";
    }

    /**
     * Inherits main_jo and the member class main from valiInviteCodeUser, so
     * Bean.useInviteCodeUser.main.activity_i resolves to "activity". Its own salonId_s and
     * salonName_s repeat values already in valiInviteCodeUserMain, but sit at wrapper level.
     */
    public static final class useInviteCodeUser extends valiInviteCodeUser {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
    }

    /**
     * Left non-final so that useInviteCodeUser can extend it and share its main path.
     */
    public static class valiInviteCodeUser {
        public static final String main_jo = "main";

        public static final class main extends valiInviteCodeUserMain {
        }
    }

    public static class valiInviteCodeUserMain {
        public static final String activity_i = "activity";
        public static final String salonName_s = "salonName";
        public static final String salonId_s = "salonId";
    }

    /**
     * Declared before its wrapper stylistProduct, which is non-final and pairs main_ja with this
     * class.
     */
    public static class stylistProductMain {
        public static final String img_s = "img";
        public static final String desc_s = "desc";
    }

    public static class stylistProduct {
        public static final String main_ja = "main";

        public static final class main extends stylistProductMain {
        }
    }

    public static final class branchSalon {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends branchSalonMain {
        }

        public static final class other extends branchSalonOther {
        }
    }

    public static class branchSalonMain {
        public static final String img_s = "img";
        public static final String salonId_s = "salonId";
        /**
         * Yields "shopName". indexItemMain.shopName_s yields "salonName", so the two fields of the
         * same name are different keys.
         */
        public static final String shopName_s = "shopName";
        public static final String area_s = "area";
        public static final String appraisalNum_i = "appraisalNum";
        public static final String satisfaction_s = "satisfaction";
    }

    public static class branchSalonOther {
        public static final String totalNum_i = "totalNum";
    }

    public static final class GroupRefresh {
        public static final String main_ja = "main";

        public static final class main extends GroupRefreshMain {
        }
    }

    public static class GroupRefreshMain {
        public static final String name_s = "name";
        public static final String img_s = "img";
        public static final String intro_s = "intro";
        /**
         * The field name starts with a capital S, while its value is "special" and the nested
         * class is special. References must use Special_ja exactly.
         */
        public static final String Special_ja = "special";

        public static final class special extends SpecialMain {

        }
    }

    public static class SpecialMain {
        public static final String name_s = "name";
    }

    /**
     * A flat group with no main nesting, so the key is read as Bean.chooseStylist.result_i.
     */
    public static class chooseStylist {
        public static final String result_i = "result";
    }

    /**
     * Its main class nests three sub-entries, including an other entry that sits inside main
     * rather than beside it on the wrapper.
     */
    public static class stylistHomepage {
        public static final String main_jo = "main";

        public static final class main extends stylistHomepageMain {

        }
    }

    public static class stylistHomepageMain {
        public static final String stylist_ja = "stylist";
        public static final String teamList_ja = "teamList";
        public static final String other_jo = "other";

        public static final class stylist extends stylistMain {

        }

        public static final class teamList extends teamListMain {

        }

        public static final class other extends othreMain {

        }
    }

    /**
     * The class name is spelled othreMain. Its totalNum_s yields the same "totalNum" text as the
     * many totalNum_i constants.
     */
    public static class othreMain {
        public static final String totalNum_s = "totalNum";
    }

    public static class stylistMain {
        /**
         * Named gradeValue_s but yields "gradeName", while stylistListMainlist.stylistGrade_s
         * yields "gradeValue". Neither field name matches its own text, so lookups must go by the
         * value.
         */
        public static final String gradeValue_s = "gradeName";
        public static final String likeNum_i = "likeNum";
        public static final String goodScale_s = "goodScale";
        public static final String isCollect_s = "isCollect";
        public static final String stylistName_s = "stylistName";
        public static final String stylistImg_s = "stylistImg";
        public static final String signature_s = "signature";
        public static final String stylistDescription_s = "stylistDescription";
        public static final String addr_s = "addr";
        public static final String isComment_s = "isComment";
        /**
         * Yields "addrlong" and, on the next line, "addrlati", both all lower case. Most other
         * groups use "addrLong" and "addrLati", and exact-text lookups treat these as different
         * keys.
         */
        public static final String addrlong_s = "addrlong";
        public static final String addrlati_s = "addrlati";
        public static final String orderAllTimes_s = "orderAllTimes";
        public static final String orderAllMoneyTimes_s = "orderAllMoneyTimes";
        public static final String mobilePhone_s = "mobilePhone";
        public static final String bountyAll_s = "bountyAll";
    }

    public static class teamListMain {
        public static final String thumbImg_s = "thumbImg";
        public static final String commoditiesImg_s = "commoditiesImg";
        public static final String desc_s = "desc";
    }

    /**
     * Declares other_jo but, unlike most two-part wrappers, has no nested other class, so only the
     * main keys are reachable through it.
     */
    public static final class stylistComment {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends stylistCommentMain {
        }
    }

    public static class styListList {
        public static final String main_jo = "main";

        public static final class main extends stylistListMain {
        }
    }

    public static class stylistListMain {
        /**
         * Declared without final, so this key is a mutable static field shared by every reader and
         * read at run time, not inlined like the other constants.
         */
        public static String stylistList_ja = "stylistList";
        public static final String requireNum_i = "requireNum";
        public static final String matchNum_i = "matchNum";

        public static final class stylistList extends stylistListMainlist {

        }
    }

    public static class stylistListMainlist {
        public static final String stylistId_i = "stylistId";
        public static final String stylistName_s = "stylistName";
        public static final String stylistImg_s = "stylistImg";
        /**
         * Named stylistGrade_s but yields "gradeValue".
         */
        public static final String stylistGrade_s = "gradeValue";
        public static final String goodScale_s = "goodScale";
        /**
         * Yields lower-case "salonname", unlike the "salonName" of other groups.
         */
        public static final String salonName_s = "salonname";
        public static final String remark_s = "remark";
        public static final String district_s = "district";
        public static final String zone_s = "zone";
    }

    /**
     * Also supplies rewardListBountyOther.main. Its totalNum_s key appears here among the
     * per-entry keys rather than in a separate other class.
     */
    public static class stylistCommentMain {
        public static final String userImg_s = "userImg";
        public static final String userName_s = "userName";
        public static final String level_s = "level";
        public static final String img_s = "img";
        public static final String addTime_s = "addTime";
        public static final String content_s = "content";
        public static final String imgSrc_s = "imgSrc";
        public static final String totalNum_s = "totalNum";
    }

    /**
     * A non-final wrapper. Its main reuses NormalTicketMain, while its other class declares growth
     * and haveTicket directly instead of extending a base.
     */
    public static class shopcartRequestTicket {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends NormalTicketMain {
        }

        public static final class other {
            public static final String growth_i = "growth";
            public static final String haveTicket_i = "haveTicket";
        }
    }

    public static final class orderGetTicket {
        public static final String main_jo = "main";

        /**
         * Adds growth_i on top of the inherited NormalTicketMain keys, so growth is read through
         * main here. shopcartRequestTicket places the same "growth" text under other.
         */
        public static final class main extends NormalTicketMain {
            public static final String growth_i = "growth";
        }
    }

    public static class NormalTicketMain {
        public static final String ticketNo_s = "ticketNo";
        /**
         * Yields "ordersn" in lower case, while submitOrderOrderMain.orderSn_s and the notPayOrder
         * groups yield "orderSn".
         */
        public static final String ordersn_s = "ordersn";
        public static final String itemName_s = "itemName";
        public static final String normsStr_s = "normsStr";
        public static final String useLimit_s = "useLimit";
        /**
         * Named salonname_s but yields camel-case "salonName".
         */
        public static final String salonname_s = "salonName";
    }

    public static final class ticketFlowFundflow {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends ticketFlowFundflowMain {
        }

        public static final class other extends ticketFlowFundflowOther {
        }
    }

    public static class ticketFlowFundflowMain {
        public static final String itemName_s = "itemName";
        public static final String salonName_s = "salonName";
        public static final String limitTime_s = "limitTime";
        public static final String itemType_i = "itemType";
        /**
         * Yields "itemid" in lower case, as infoItemMainItemData.itemid_s does, unlike the
         * "itemId" in most groups.
         */
        public static final String itemid_s = "itemid";
        public static final String ticketNo_s = "ticketNo";
        public static final String isInvalid_i = "isInvalid";
        public static final String status_i = "status";
    }

    public static class ticketFlowFundflowOther {
        public static final String totalNum_i = "totalNum";
    }

    public static final class ticketInfoFundflow {
        public static final String main_jo = "main";

        public static final class main extends ticketInfoFundflowMain {
        }
    }

    /**
     * Three sub-entries (ticketInfo, itemInfo, salonInfo) with nested classes, plus canRefund and
     * note read directly from main.
     */
    public static class ticketInfoFundflowMain {
        public static final String ticketInfo_jo = "ticketInfo";
        public static final String itemInfo_jo = "itemInfo";
        public static final String salonInfo_jo = "salonInfo";
        public static final String canRefund_i = "canRefund";
        public static final String note_s = "note";

        public static final class itemInfo extends itemInfoData {
        }

        public static final class salonInfo extends salonInfoData {
        }

        public static final class ticketInfo extends ticketInfoData {
        }
    }

    public static class ticketInfoData {
        public static final String ticketNo_s = "ticketNo";
        public static final String priceAll_s = "priceAll";
        public static final String limitTime_s = "limitTime";
        public static final String status_i = "status";
        public static final String listExtra_s = "listExtra";
    }

    public static class itemInfoData {
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String itemType_i = "itemType";
        public static final String itemShowType_i = "itemShowType";
        public static final String logo_s = "logo";
        public static final String price_s = "price";
        public static final String priceOri_s = "priceOri";
        /**
         * Yields "companyAcronym". No other group declares it.
         */
        public static final String companyAcronym_s = "companyAcronym";
        public static final String useLimit_s = "useLimit";
    }

    public static class salonInfoData {
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String logo_s = "logo";
        public static final String addr_s = "addr";
        public static final String dist_s = "dist";
        public static final String commentNum_i = "commentNum";
        public static final String goodScale_s = "goodScale";
    }

    public static final class rewardListBounty {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends rewardListBountyMain {
        }

        /**
         * Extends rewardListBountyOther, which itself nests main and other. Member classes are
         * inherited, so Bean.rewardListBounty.other.main.content_s resolves to
         * stylistCommentMain.content_s.
         */
        public static final class other extends rewardListBountyOther {
        }
    }

    public static class rewardListBountyMain {
        public static final String bountySn_s = "bountySn";
        public static final String job_s = "job";
        public static final String money_s = "money";
        public static final String getMoney_s = "getMoney";
        public static final String stylistImg_s = "stylistImg";
        public static final String stylistName_s = "stylistName";
        public static final String salonName_s = "salonName";
        public static final String name_s = "name";
        public static final String taskType_s = "taskType";
        public static final String stylistId_s = "stylistId";
    }

    /**
     * Holds two count keys and also nests main (stylistCommentMain) and other (OtherMain). Through
     * inheritance these are reachable as Bean.rewardListBounty.other.main and
     * Bean.rewardListBounty.other.other.
     */
    public static class rewardListBountyOther {
        public static final String noAppraisalNum_i = "noAppraisalNum";
        public static final String appraisalNum_i = "appraisalNum";

        public static final class main extends stylistCommentMain {
        }

        public static final class other extends OtherMain {
        }
    }

    /**
     * Declared before ranklist, which is non-final and pairs these keys with its other entry.
     */
    public static class ranklistotherMain {
        public static final String title_s = "title";
        public static final String type_i = "type";
    }

    public static class ranklistMain {
        public static final String money_i = "money";
        public static final String noStr_s = "noStr";
        public static final String nameStr_s = "nameStr";
    }

    public static class ranklist {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        public static final class main extends ranklistMain {
        }

        public static final class other extends ranklistotherMain {
        }
    }

    /**
     * The class name is spelled myBountyTaskBountyTasktMain, and its wrapper's nested main extends
     * it under that name.
     */
    public static class myBountyTaskBountyTasktMain {
        public static final String notServiceNum_i = "notServiceNum";
        public static final String notCommentNum_i = "notCommentNum";
        public static final String notPayNum_i = "notPayNum";
    }

    public static class myBountyTaskBountyTask {
        public static final String main_jo = "main";

        public static final class main extends myBountyTaskBountyTasktMain {

        }
    }

    public static final class notPayOrderDetailOrder {
        public static final String main_jo = "main";

        /**
         * Links to notPayOrderDetailOrderMain, whose salon id key is "solonId".
         * notPayOrderOrderMain uses "salonId" for the same role.
         */
        public static final class main extends notPayOrderDetailOrderMain {

        }
    }


    public static class notPayOrderDetailOrderMain {
        public static final String orderSn_s = "orderSn";
        public static final String itemName_s = "itemName";
        public static final String norms_s = "norms";
        public static final String priceAll_s = "priceAll";
        public static final String priceOri_s = "priceOri";
        public static final String addTime_s = "addTime";
        public static final String solonId_s = "solonId";
        public static final String salonName_s = "salonName";
        public static final String img_s = "img";
        public static final String itemType_i = "itemType";
        public static final String status_s = "status";
        public static final String saleRule_ja = "saleRule";
        public static final String useLimit_s = "useLimit";
        public static final String itemId_s = "itemId";
    }

    public static final class notPayOrderOrder {
        public static final String main_ja = "main";
        public static final String other_jo = "other";

        /**
         * Another inner class rather than a static nested one. Its inherited constants are still
         * read by class name, but an instance would need an enclosing notPayOrderOrder.
         */
        public final class main extends notPayOrderOrderMain {
        }

        public static final class other extends notPayOrderOrderOther {
        }
    }

    public static class notPayOrderOrderMain {
        public static final String orderId_s = "orderId";
        public static final String orderSn_s = "orderSn";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        public static final String itemType_i = "itemType";
        public static final String norms_s = "norms";
        public static final String priceAll_s = "priceAll";
        public static final String priceOri_s = "priceOri";
        public static final String salonId_s = "salonId";
        public static final String salonName_s = "salonName";
        public static final String img_s = "img";
        /**
         * isCanPay and repertory appear only in this class.
         */
        public static final String isCanPay_i = "isCanPay";
        public static final String repertory_i = "repertory";
    }

    public static class notPayOrderOrderOther {
        public static final String totalNum_i = "totalNum";
    }

    /**
     * 获取服务时间
     */
    public static final class GetSaleTime {
        public static final String main_jo = "main";

        public static final class main {
            public static final String saleStartTime_s = "saleStartTime";
            public static final String saleEndTime_s = "saleEndTime";
            public static final String saleTip_s = "saleTip";
            /**
             * Yields "serviceNowTimestamp", one of the four keys that exist only in this class.
             */
            public static final String serviceNowTimestamp_s = "serviceNowTimestamp";
        }
    }

    public static final class BountyIndex {
        public static final String main_jo = "main";

        public static final class main {
            public static final String bountySn_s = "bountySn";
            public static final String havetask_i = "havetask";
            public static final String nums_i = "nums";
        }
    }

    /**
     * Pairs main_ja with a nested main that declares its four keys itself.
     */
    public static final class BountyMessage {
        public static final String main_ja = "main";

        public static final class main {
            public static final String name_s = "name";
            public static final String time_s = "time";
            public static final String money_i = "money";
            public static final String level_i = "level";
        }
    }

    /**
     * A flat group with no main nesting. Both keys sit on the class itself.
     */
    public static final class BountyPaySuccess {
        public static final String stylistId_s = "stylistId";
        public static final String hairstylistNum_s = "hairstylistNum";
    }

    public static final class BountyPubBountyTask {
        public static final String main_jo = "main";

        public static final class main {
            public static final String bountySn_s = "bountySn";

        }
    }

    public static final class BountyWaitSelect {
        public static final String main_jo = "main";

        /**
         * The nested class is spelled mian while main_jo yields "main". Code must write
         * Bean.BountyWaitSelect.mian.name_s to reach these keys.
         */
        public static final class mian {
            public static final String bountySn_s = "bountySn";
            public static final String name_s = "name";
            public static final String addTime_s = "addTime";
            /**
             * Yields "requestNum", the same text as taskDetailBountyMainBountyInfo.requestNum_i.
             * selectType_s below likewise matches that class's selectType_i.
             */
            public static final String requestNum_s = "requestNum";
            public static final String needsStr_s = "needsStr";
            public static final String remark_s = "remark";
            public static final String madeTo_s = "madeTo";
            public static final String area_s = "area";
            public static final String money_s = "money";
            public static final String reason_s = "reason";
            public static final String detail_s = "detail";
            public static final String selectType_s = "selectType";
        }
    }

    public static final class BountyGetZone {
        public static final String main_jo = "main";

        public static final class main {
            /**
             * townInfo and areaInfo sit in the same class as the id and name keys, and no nested
             * classes describe their elements.
             */
            public static final String townInfo_ja = "townInfo";
            public static final String areaInfo_ja = "areaInfo";
            public static final String areaId_s = "areaId";
            public static final String areaName_s = "areaName";
            /**
             * Yields "tId" with a capital I. getAreaitemMain.tid_s yields "tid".
             */
            public static final String tId_s = "tId";
            public static final String tName_s = "tName";
        }

    }

    /**
     * Non-final so the top-level appraisalImgList can extend it. Its two values match imagesData
     * and infoItemMainCurrentAppraisalImg.
     */
    public static class AppraisalImage {
        public static final String img_s = "img";
        public static final String thumbimg_s = "thumbimg";
    }

    public static final class appraisalstylist {
        public static final String main_jo = "main";

        public static final class main extends appraisalstylistMain {

        }
    }

    /**
     * Holds the same two values as collectActSalonMain, in a separate class.
     */
    public static class appraisalstylistMain {
        public static final String info_s = "info";
        public static final String isCollect_i = "isCollect";
    }

    /**
     * A top-level alias of AppraisalImage. The appraisalImgList_ja constants elsewhere share only
     * its name, not any declaration.
     */
    public static class appraisalImgList extends AppraisalImage {

    }

    /**
     * Extends collectActSalon and adds nothing, so it inherits main_jo and the member class main.
     * Bean.collectActItem.main.isCollect_i therefore yields the same "isCollect" as the salon
     * path.
     */
    public static final class collectActItem extends collectActSalon {

    }

    /**
     * Left non-final so collectActItem can extend it. Both collect groups then share this one main
     * path and its keys.
     */
    public static class collectActSalon {
        public static final String main_jo = "main";

        public static final class main extends collectActSalonMain {

        }
    }

    public static class collectActSalonMain {
        public static final String info_s = "info";
        public static final String isCollect_i = "isCollect";
    }
}
