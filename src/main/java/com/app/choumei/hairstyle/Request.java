/*
 * Collects the key names used in network requests as public static final String constants, grouped
 * into nested classes such as Login, Sms and the shopping cart, order, ticket and bounty task
 * groups. Every value is a string literal, so each field is a compile-time constant that javac
 * copies into every class that reads it; changing a value means recompiling those readers too. A
 * few groups extend a non-final sibling, so the subclass name also reaches the parent's keys. Key
 * text such as "userId", "page", "pageSize" and "totalNum" is repeated literally in many groups,
 * so editing one copy leaves the others unchanged.
 */
package com.app.choumei.hairstyle;

/**
 * 网络协议
 */
public class Request {

    /**
     * Keys are reached through the nested class, as in Request.Login.userId_s, so the same field
     * name in many groups never clashes; the text "userId" here is the same text most other groups
     * use.
     */
    public static final class Login {
        /**
         * 用户Id
         */
        public static final String userId_s = "userId";

        /**
         * 验证码
         */
        public static final String authcode_s = "authcode";

        /**
         * 电话号码
         */
        public static final String mobilephone_s = "mobilephone";
    }

    /**
     * Repeats Login's "userId" and "mobilephone" keys and adds "type"; the three type codes are
     * given on type_i.
     */
    public static final class Sms {
        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        /**
         * 手机号
         */
        public static final String mobilephone_s = "mobilephone";
        /**
         * 0登录，1注册 2修改支付密码
         */
        public static final String type_i = "type";
    }

    /**
     * Declares only "userId". uploadHeadUser, indexUser, stylistProduct, myBountyTaskBountyTask,
     * shopCartShopCartNum and shopcartListShopcart each declare that same single key separately.
     */
    public static final class User {
        public static final String userId_s = "userId";
    }

    /**
     * Left non-final so that useInviteCodeUser can extend it; making it final would stop that
     * subclass from compiling.
     */
    public static class valiInviteCodeUser {
        public static final String userId_s = "userId";
        public static final String code_s = "code";
    }

    /**
     * Declares nothing itself. Request.useInviteCodeUser.code_s compiles and yields the inherited
     * "code", so both groups always share the same two keys.
     */
    public static final class useInviteCodeUser extends valiInviteCodeUser {
    }

    /**
     * Inherits mobileSdk's single key, so Request.app.ordersn_s is "ordersn". Java allows
     * extending mobileSdk even though it is declared further down in this file.
     */
    public static final class app extends mobileSdk {
    }

    /**
     * 公共接口
     */
    public static final class common {
        /**
         * The only group with the "ver", "from", "to", "seq" and "time" keys. Its "type" repeats
         * text that several other groups use, such as Sms and payPayment.
         */
        public static final String ver_s = "ver";
        public static final String from_s = "from";
        public static final String to_s = "to";
        public static final String type_s = "type";
        public static final String seq_s = "seq";
        public static final String time_s = "time";
        public static final String body_jo = "body";
    }

    /**
     * Uses camel-case "addrLati" and "addrLong"; favoritesItemUser uses lower-case "addrlati" and
     * "addrlong", which are different strings.
     */
    public static final class infoItem {
        public static final String userId_s = "userId";
        public static final String itemId_s = "itemId";
        public static final String addrLati_s = "addrLati";
        public static final String addrLong_s = "addrLong";
    }

    /**
     * Non-final because app extends it.
     */
    public static class mobileSdk {
        public static final String ordersn_s = "ordersn";
    }

    public static final class uploadHeadUser {
        public static final String userId_s = "userId";
    }

    /**
     * Seven keys for updating a profile; the numeric codes for sex and hairtype are listed on
     * those lines.
     */
    public static final class updateInfoUser {
        public static final String userId_s = "userId";
        public static final String img_s = "img";
        public static final String nickname_s = "nickname";
        public static final String sex_i = "sex";//0:男，1：女
        public static final String birthday_s = "birthday";
        public static final String area_s = "area";
        public static final String hairtype_i = "hairtype"; //头发类型0:泡面式卷,1:麻花式卷,2:桶圈式卷,3:浪漫式卷,4:羊毛式卷,5:非卷
    }

    /**
     * Same shape as collectActItem below: the two differ only in sending "salonId" rather than
     * "itemId".
     */
    public static final class collectActSalon {
        public static final String userId_s = "userId";
        public static final String salonId_s = "salonId";

    }
    public static final class collectActItem {
        public static final String userId_s = "userId";
        public static final String itemId_s = "itemId";
    }

    public static final class indexUser {
        public static final String userId_s = "userId";
    }

    /**
     * Non-final parent of favoritesItemUser. The page, pageSize and totalNum trio recurs in most
     * paged groups below, each time declared separately.
     */
    public static class favoritesSalonUser {
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String totalNum_i = "totalNum";
    }

    /**
     * Reaches userId_s, page_i, pageSize_i and totalNum_i through favoritesSalonUser, and adds two
     * location keys of its own.
     */
    public static final class favoritesItemUser extends favoritesSalonUser {
        /**
         * Lower-case "addrlong", unlike the "addrLong" used by infoItem, indexItem and
         * ticketInfoFundflow.
         */
        public static final String addrlong_f = "addrlong";
        public static final String addrlati_f = "addrlati";
    }

    /**
     * 投诉与建议
     */
    public static final class feedBackUser {
        public static final String userId_s = "userId";
        public static final String content_s = "content";
        public static final String contact_s = "contact";
    }

    /**
     * 获取区域列表
     */
    public static final class getAreaitem {
        /**
         * Its only key is "ttid", which no other group uses.
         */
        public static final String ttid_s = "ttid";
    }

    /**
     * Paged like the others, plus "keyword" and "district". indexItem also sends "district", under
     * the field name district_i.
     */
    public static final class indexSalon {
        /**
         * 页大小
         */
        public static final String pageSize_i = "pageSize";
        /**
         * 当前页码
         */
        public static final String page_i = "page";
        public static final String totalNum_i = "totalNum";
        /**
         * 查询关键字
         */
        public static final String keyword_s = "keyword";

        /**
         * 查询位置信息（商圈）
         */
        public static final String district_s = "district";
    }

    /**
     * The main-store id goes under the plain key "id", not "salonId", and no userId key is
     * declared.
     */
    public static final class branchSalon {
        /* 主门店id */
        public static final String id_s = "id";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String totalNum_i = "totalNum";
    }


    /**
     * Sends "id" together with "userId"; branchSalon uses the same "id" text for its store id.
     */
    public static final class detailSalon {
        public static final String id_s = "id";
        public static final String userId_s = "userId";
    }

    /**
     * 优秀理发师
     */
    public static final class stylistComment {
        /**
         * 优秀型师id
         */
        public static final String stylistId_i = "stylistId";
        /**
         * 页大小
         */
        public static final String pageSize_i = "pageSize";
        /**
         * 当前页码
         */
        public static final String page_i = "page";
        public static final String totalNum_i = "totalNum";
    }

    /**
     * 理发师主页
     */
    public static final class stylistHomepage {
        /**
         * 优秀型师id
         */
        public static final String stylistId_i = "stylistId";
        /**
         * 页大小
         */
        public static final String pageSize_i = "pageSize";
        /**
         * 当前页码
         */
        public static final String page_i = "page";

        /**
         * stylistHomepage adds "userId" to the stylistComment keys. Here stylistId sits under
         * stylistId_i, while appraisalstylist declares stylistId_s for the same "stylistId" text.
         */
        public static final String userId_s = "userId";
        public static final String totalNum_i="totalNum";
    }

    /**
     * 型师评价
     */
    public static final class appraisalstylist {
        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        /**
         * 型师Id
         */
        public static final String stylistId_s = "stylistId";
    }
    /**
     * Matches beforeSubmitOrderOrder key for key, yet the two classes are unrelated, so changing
     * one leaves the other as it is.
     */
    public static final class addShopcart {
        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        /**
         * 商品Id
         */
        public static final String itemId_s = "itemId";
        /**
         * 店铺Id
         */
        public static final String salonId_s = "salonId";
        /**
         * 套餐Id
         */
        public static final String salonNormsId_s = "salonNormsId";
    }


    /**
     * Gets shopcartsn_s and userId_s from requestOrderInfoShopcart, declared just below.
     */
    public static final class moneyPayShopcart extends requestOrderInfoShopcart{

    }

    /**
     * Non-final so that moneyPayShopcart can extend it.
     */
    public static class requestOrderInfoShopcart{
        /**
         * 购物车订单Id
         */
        public static final String shopcartsn_s="shopcartsn";

        /**
         * 用户Id
         */
        public static final String userId_s="userId";
    }

    /**
     * Repeats requestOrderInfoShopcart's two keys without extending it, so each copy must be
     * edited on its own.
     */
    public static final class shopCartRequestTicket{
        /**
         * 购物车订单Id
         */
        public static final String shopcartsn_s="shopcartsn";

        /**
         * 用户Id
         */
        public static final String userId_s="userId";
    }

    public static final class shopCartShopCartNum{
        /**
         * 用户Id
         */
        public static final String userId_s="userId";
    }

    public static final class shopcartListShopcart{
        /**
         * 用户Id
         */
        public static final String userId_s="userId";
    }

    /**
     * "scId" names a single cart entry; deleteCartShopcart and submitOrderShopcart use the plural
     * key "scIds".
     */
    public static final class upNumShopcart{
        /**
         * 购物车Id
         */
        public static final String scId_s="scId";
        /**
         * 用户Id
         */
        public static final String userId_s="userId";
        /**
         * 标识：0降，1升
         */
        public static final String tp_i="tp";
    }

    /**
     * Holds exactly the same two keys as submitOrderShopcart below, declared in a separate class.
     */
    public static final class deleteCartShopcart{
        /**
         * 用户id
         */
        public static final String userId_s="userId";
        /**
         * 购物车ids
         */
        public static final String scIds_s="scIds";
    }

    public static final class submitOrderShopcart{
        /**
         * 用户id
         */
        public static final String userId_s="userId";
        /**
         * 购物车ids
         */
        public static final String scIds_s="scIds";
    }

    /**
     * Gets userId_s and orderSn_s from confirmOrderOrder. The key text is "orderSn", whereas
     * notPayOrderDetailOrder and deleteOrderOrder use "orderId".
     */
    public static final class confirmPayOrder extends confirmOrderOrder{

    }

    /**
     * Non-final because submitOrderOrder extends it.
     */
    public static class beforeSubmitOrderOrder{
        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        /**
         * 商品Id
         */
        public static final String itemId_s = "itemId";
        /**
         * 店铺Id
         */
        public static final String salonId_s = "salonId";
        /**
         * 套餐Id
         */
        public static final String salonNormsId_s = "salonNormsId";
    }

    /**
     * Adds nothing, so submitting an order uses the same four keys as beforeSubmitOrderOrder.
     */
    public static final class submitOrderOrder extends beforeSubmitOrderOrder{

    }

    /**
     * Non-final parent of confirmPayOrder.
     */
    public static class confirmOrderOrder{
        /**
         * 用户id
         */
        public static final String userId_s="userId";
        /**
         * 订单Id
         */
        public static final String orderSn_s="orderSn";
    }

    /**
     * 未完成订单请求
     */
    public static final class notPayOrderDetailOrder{
        /**
         * 用户Id
         */
        public static final String userId_s="userId";

        /**
         * 订单Id
         */
        public static final String orderId_s="orderId";
    }


    /**
     * 未完成订单请求
     */
    public static final class notPayOrderOrder{
        /**
         * *(0:全部; 1: 未支付;2:已支付 3:已完成 4:已取消)
         */
        public static final String status_i="status";

        /**
         * 页大小
         */
        public static final String pageSize_i = "pageSize";
        /**
         * 当前页码
         */
        public static final String page_i = "page";
        /**
         * 总页码数
         */
        public static final String totalNum_i = "totalNum";

        /**
         * 用户Id
         */
        public static final String userId_s="userId";
    }

    /**
     * 用户臭美券请求
     */
    public static final class orderGetTicket{
        /**
         * *用户id
         */
        public static final String userId_s="userId";

        /**
         * *订单id
         */
        public static final String orderSn_s="orderSn";
    }

    /**
     * 删除未支付订单
     */
    public static final class deleteOrderOrder{
        /**
         * 订单Id
         */
        public static final String orderId_s="orderId";

        /**
         * 用户Id
         */
        public static final String userId_s = "userId";

    }

    /**
     * Same paging keys as elsewhere in a different field order; declaration order has no effect on
     * the values.
     */
    public static final class commentListOrder {
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String totalNum_i = "totalNum";
        public static final String pageSize_i = "pageSize";
    }

    /**
     * 评论所需信息获取
     */
    public static final class commentInitOrder{
        /**
         * 用户id
         */
        public static final String userId_s = "userId";
        /**
         * 商品id
         */
        public static final String itemId_s = "itemId";
        /**
         * 店铺Id
         */
        public static final String salonId_s = "salonId";
    }

    /**
     * 评论详情
     */
    public static final class commentDetailOrder{
        /**
         * 用户id
         */
        public static final String userId_s = "userId";
        /**
         * 评论Id
         */
        public static final String orderTicketId_s = "orderTicketId";

    }

    /**
     * 评论提交
     */
    public static final class doCommentOrder{
        /**
         * 用户id
         */
        public static final String userId_s = "userId";
        /**
         * 评论Id
         */
        public static final String orderTicketId_s = "orderTicketId";
        /**
         * 类型:1 普通评论;2 优秀型师点评
         */
        public static final String type_s = "type";

        /**
         * 型师id
         */
        public static final String hairstylistid_s = "hairstylistid";
        /**
         * 评价图片
         */
        public static final String imgSrc_s = "imgSrc";
        /**
         * 满意度类型：1满意；2差评；3好评
         */
        public static final String satisfyType_i = "satisfyType";
        /**
         * 评价
         */
        public static final String content_s = "content";
        /**
         * 商品评分
         */
        public static final String satisfyRemark_i = "satisfyRemark";
        /**
         * 商品id
         */
        public static final String itemId_s = "itemId";

        /**
         * 店铺Id
         */
        public static final String salonId_s = "salonId";

    }

    /**
     * 退款
     */
    public static final class refundDetailOrder{
        /**
         * 用户id
         */
        public static final String userId_s = "userId";
        /**
         * 退货券号
         */
        public static final String ticketNo_s = "ticketNo";
    }

    /**
     * 臭美券
     */
    public static final class ticketFlowFundflow{
        /**
         * 用户Id
         */
        public static final String userId_s="userId";
        /**
         * 0:未使用； 1:已使用; 2:已过期; 3:退款中; 4:退款失败; 5:已退款
         */
        public static final String status_s="status";
        /**
         * 页大小
         */
        public static final String pageSize_i = "pageSize";
        /**
         * 当前页码
         */
        public static final String page_i = "page";
        /**
         * 总页码数
         */
        public static final String totalNum_i = "totalNum";
    }

    /**
     * 臭美券详情
     */
    public static final class ticketInfoFundflow{
        public static final String userId_s = "userId";
        /**
         * 臭美券号
         */
        public static final String ticketNo_s="ticketNo";

        /**
         * 用户当前位置的经度、纬度（百度经纬度）
         */
        public static final String addrLong_f="addrLong";
        /**
         * Same "addrLati" text as infoItem's addrLati_s; only the Java field name differs.
         */
        public static final String addrLati_f="addrLati";
    }

    /**
     * 退款
     */
    public static final class ticketRefundDoFundflow{
        /**
         * Keys for a ticket refund; the reType codes are listed on reType_s.
         */
        public static final String userId_s = "userId";
        /**
         * 臭美券号
         */
        public static final String ticketNo_s="ticketNo";
        /**
         * 退款原因
         */
        public static final String reReason_s="reReason";
        /**
         * 退货方式 1:线上退款; 2:下架退款
         */
        public static final String reType_s="reType";
    }

    /**
     * "mark" appears in no other group.
     */
    public static final class imgUploadFileUploadService{
        public static final String mark_s = "mark";
        public static final String userId_s = "userId";
    }


    /**
     * Only "userId" and "type".
     */
    public static final class ranklist{
        public static final String userId_s = "userId";
        public static final String type_i = "type";
    }

    /**
     * Uses the plain "id" key, like detailSalon. Its satisfyType field ends in _s, while
     * doCommentOrder and rewardBounty use satisfyType_i for the same "satisfyType" text.
     */
    public static final class indexAppraisal{
        public static final String id_i = "id";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String totalNum_i = "totalNum";
        /**
         * 评价类型，1满意；2不满意,0，全部
         */
        public static final String satisfyType_s = "satisfyType";
        /**
         * 可以传 1或不传 大众评论
         * 2优秀型师
         */
        public static final String type_i = "type";
    }

    public static final class  priceRangeItem{
        public static final String type_i = "type";
    }

    /**
     * Combines filters, paging, userId and location. Its "addrLong" and "addrLati" match
     * infoItem's text exactly.
     */
    public static final class  indexItem{
        public static final String type_i = "type";
        public static final String priceTag_i = "priceTag";
        public static final String district_i = "district";
        public static final String itemType_i = "itemType";
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String totalNum_i = "totalNum";
        /**
         * 经度
         */
        public static final String addrLong_s = "addrLong";
        /**
         * 纬度
         */
        public static final String addrLati_s = "addrLati";
    }

    /**
     * Paging keys keyed by "stylistId" and "userId"; totalNum comes last here, which does not
     * affect any value.
     */
    public static final class  teamDetailStylist{
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String userId_s = "userId";
        public static final String stylistId_s = "stylistId";
        public static final String totalNum_i = "totalNum";
    }

    /**
     * No userId; the stylist list is selected by "salonId".
     */
    public static final class  indexStylist{
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String salonId_s = "salonId";
        public static final String totalNum_i = "totalNum";
    }
    /**
     * Same two keys as taskDetailBounty, declared separately.
     */
    public static final class  paySuccess{
        public static final String userId_s = "userId";
        public static final String bountySn_s = "bountySn";
    }

    public static final class  stylistProduct{
        public static final String userId_s = "userId";
    }

    public static final class  taskDetailBounty{
        public static final String userId_s = "userId";
        public static final String bountySn_s = "bountySn";
    }

    /**
     * Paged without a "totalNum" key, unlike the other paged groups.
     */
    public static final class  stylistList{
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        /**
         * Named with _i, while chooseStylist and most other bounty groups declare bountySn_s; the
         * text "bountySn" is identical.
         */
        public static final String bountySn_i = "bountySn";
    }

    /**
     * "commentStatus" appears only in this group.
     */
    public static final class rewardListBounty{
        public static final String commentStatus_i = "commentStatus";
        public static final String totalNum_i = "totalNum";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String userId_s = "userId";
    }

    /**
     * "bountySn" has no doc comment, but it is the same text the other bounty groups send.
     */
    public static final class chooseStylist{

        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        /**
         * 型师Id
         */
        public static final String stylistId_s = "stylistId";

        public static final String bountySn_s = "bountySn";
    }

    /**
     * Sends "hairstylistId" with a capital I, while doCommentOrder's key is "hairstylistid" in
     * lower case; the two strings are not equal.
     */
    public static final class commentBounty{
        public static final String userId_s = "userId";
        public static final String bountySn_s = "bountySn";
        public static final String hairstylistId_s = "hairstylistId";
        public static final String content_s = "content";
        public static final String imgSrc_s = "imgSrc";
    }

    /**
     * Here satisfyRemark is satisfyRemark_s, but doCommentOrder uses satisfyRemark_i for the same
     * "satisfyRemark" text.
     */
    public static final class rewardBounty{

        /**
         * 用户Id
         */
        public static final String userId_s = "userId";
        public static final String bountySn_s = "bountySn";
        /**
         * 型师Id
         */
        public static final String hairstylistId_s = "hairstylistId";
        public static final String salonId_s = "salonId";

        public static final String imgSrc_s = "imgSrc";
        /**
         * 满意度 1满意，2不满意
         */
        public static final String satisfyType_i = "satisfyType";
        /**
         * 打赏备注
         */
        public static final String satisfyRemark_s = "satisfyRemark";
    }


    /**
     * Paging keys plus "type" and "userId".
     */
    public static final class forServiceBountyTask{
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String type_i = "type";
        public static final String totalNum_i = "totalNum";
    }


    /**
     * Ten keys for publishing a task; the selectType codes are documented on selectType_i.
     */
    public static final class pubBountyTask{

        public static final String name_s = "name";
        public static final String needsStr_s = "needsStr";
        public static final String money_i = "money";
        public static final String userId_s = "userId";
        public static final String zone_i = "zone";
        public static final String madeTo_i = "madeTo";
        public static final String remark_s = "remark";
        public static final String district_i = "district";
        /**
         * 服务形式0为指定型师,1为选择型师,2选择其他型师
         */
        public static final String selectType_i = "selectType";
        public static final String reason_s = "reason";
    }

    /**
     * Shares name, money, userId, zone, district and selectType with pubBountyTask, but sends
     * "detail" in place of needsStr, madeTo, remark and reason.
     */
    public static final class pubFriendsTask{
        public static final String name_s = "name";
        public static final String detail_json = "detail";
        public static final String money_i = "money";
        public static final String userId_s = "userId";
        public static final String zone_i = "zone";
        public static final String district_i = "district";
        public static final String selectType_i = "selectType";
    }
    /**
     * Only "bountySn" and "type"; no userId key.
     */
    public static final class payPayment{
        public static final String bountySn_s = "bountySn";
        public static final String type_s = "type";
    }

    public static final class groupRefresh{

    }

    public static final class myBountyTaskBountyTask{
        public static final String userId_s = "userId";
    }

    /**
     * Declares only "bountySn", under the field name bountySn_i, with no userId.
     */
    public static final class cancelTask{

        public static final String bountySn_i = "bountySn";
    }

    /**
     * Standard paging trio plus "userId".
     */
    public static final class cancelTaskListBountyTask{
        public static final String userId_s = "userId";
        public static final String page_i = "page";
        public static final String pageSize_i = "pageSize";
        public static final String totalNum_i = "totalNum";
    }
    /**
     * Same "userId" and "code" keys as valiInviteCodeUser, declared again rather than inherited.
     */
    public static final class activationGroupUser{
        public static final String userId_s = "userId";
        public static final String code_s = "code";
    }

}
