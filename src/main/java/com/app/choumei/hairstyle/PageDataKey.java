/*
 * Maps each screen to the fully qualified name of its Activity class, kept as public static final
 * String fields filled in by Class.getName() on a class literal. Because each value comes from an
 * imported class, it always matches the class actually compiled against: moving or renaming an
 * Activity changes the string, and removing one breaks compilation. A method call is not a
 * constant expression, so these fields are not inlined into other classes and cannot serve as
 * switch case labels; they are computed once, when PageDataKey is initialized. Evaluating a class
 * literal loads the Activity class but does not run its static initializers, so reading any field
 * here never creates or starts a screen.
 */
package com.app.choumei.hairstyle;

import com.app.choumei.hairstyle.view.BigImageActivity;
import com.app.choumei.hairstyle.view.GuideActivity;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.SplashActivity;
import com.app.choumei.hairstyle.view.home.BetActivity;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.home.HomeSexChooseActivity;
import com.app.choumei.hairstyle.view.home.ScareBuyActivity;
import com.app.choumei.hairstyle.view.home.WebViewActivity;
import com.app.choumei.hairstyle.view.home.appraise.AllAppraiseActivity;
import com.app.choumei.hairstyle.view.home.gift.GiftBagActivity;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;
import com.app.choumei.hairstyle.view.home.item.ItemListActivity;
import com.app.choumei.hairstyle.view.home.item.ItemServiceActivity;
import com.app.choumei.hairstyle.view.home.item.QuickCutActivity;
import com.app.choumei.hairstyle.view.home.item.QuickCutSplashActivity;
import com.app.choumei.hairstyle.view.home.item.ScareBuyListActivity;
import com.app.choumei.hairstyle.view.home.item.SpecialItemDetailActivity;
import com.app.choumei.hairstyle.view.home.search.SearchActivity;
import com.app.choumei.hairstyle.view.home.search.SearchResultActivity;
import com.app.choumei.hairstyle.view.home.shop.ShopActivity;
import com.app.choumei.hairstyle.view.home.shop.ShopBranchActivity;
import com.app.choumei.hairstyle.view.home.shop.citygoodshops.GoodShopPushActivity;
import com.app.choumei.hairstyle.view.home.shop.stylist.StylistActivity;
import com.app.choumei.hairstyle.view.home.shop.stylist.StylistHomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.ActivationGroupActivity;
import com.app.choumei.hairstyle.view.mychoumei.ActivationGroupSucceedActivity;
import com.app.choumei.hairstyle.view.mychoumei.ExceptionalRuleActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;
import com.app.choumei.hairstyle.view.mychoumei.collect.MyCollectActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.ChangeEvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateDetails;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateListActivity;
import com.app.choumei.hairstyle.view.mychoumei.exceptionallist.ExceptionaListActivity;
import com.app.choumei.hairstyle.view.mychoumei.grapstlylist.ExAllAppraiseActivity;
import com.app.choumei.hairstyle.view.mychoumei.grapstlylist.ExStylistHomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.grapstlylist.GrapStylistActivity;
import com.app.choumei.hairstyle.view.mychoumei.hair.ChangeNameActivity;
import com.app.choumei.hairstyle.view.mychoumei.hair.HairStyleActivity;
import com.app.choumei.hairstyle.view.mychoumei.invite.InviteCodeActiveActivity;
import com.app.choumei.hairstyle.view.mychoumei.more.AppAgreementActivity;
import com.app.choumei.hairstyle.view.mychoumei.more.FeedBackActivity;
import com.app.choumei.hairstyle.view.mychoumei.more.MoreActivity;
import com.app.choumei.hairstyle.view.mychoumei.noPayOrder.NoPayOrderActivity;
import com.app.choumei.hairstyle.view.mychoumei.noPayOrder.NoPayOrderDetailsActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.PersonalDataActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.UpdateNickNameActivity;
import com.app.choumei.hairstyle.view.mychoumei.refund.MyRefundActivity;
import com.app.choumei.hairstyle.view.mychoumei.refund.RefundDetailsActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.CancelTaskListActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.ConfirmRewardActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.NotRewardListActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.NotServiceListActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.RewardEvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.RewardRecordActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.RewardTaskActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail.MissionDetailActivity;
import com.app.choumei.hairstyle.view.mychoumei.ticket.ApplyRefundActivity;
import com.app.choumei.hairstyle.view.mychoumei.ticket.ChoumeiTicketActivity;
import com.app.choumei.hairstyle.view.mychoumei.ticket.ChoumeiTicketDetailsActivity;
import com.app.choumei.hairstyle.view.pay.AlipayActivity;
import com.app.choumei.hairstyle.view.pay.ConfirmOrderActivity;
import com.app.choumei.hairstyle.view.pay.PaymentSuccessActivity;
import com.app.choumei.hairstyle.view.pay.SubmitOrderActivity;
import com.app.choumei.hairstyle.view.pay.UPPayActivity;
import com.app.choumei.hairstyle.view.pay.WechatPayActivity;
import com.app.choumei.hairstyle.view.reward.AddGroupInfoActivity;
import com.app.choumei.hairstyle.view.reward.ReleaseMultipleRewardActivity;
import com.app.choumei.hairstyle.view.reward.ReleaseRewardActivity;
import com.app.choumei.hairstyle.view.reward.RewardHomeActivity;
import com.app.choumei.hairstyle.view.reward.RewardPaymentResultActivity;
import com.app.choumei.hairstyle.view.reward.RewardTaskUnderwhyActivity;
import com.app.choumei.hairstyle.view.shoppingCart.ShoppingcartActivity;
import com.app.choumei.hairstyle.wxapi.WXPayEntryActivity;

/** 页面键：各界面对应的Activity类名**/
public final class PageDataKey {

    /**引导界面**/
    public static final String guide = GuideActivity.class.getName();
    /**启动页**/
    public static final String splash = SplashActivity.class.getName();

    /**----------------------------首页----------------------------**/
    /** 首页 **/
    public static final String home = MainActivity.class.getName();
    /**
     * Holds HomeSexChooseActivity's name. The field home just above holds MainActivity's name,
     * while HomeActivity's name is the separate myHome field further down, so field names do not
     * mirror class names here.
     */
    public static final String sexChoose = HomeSexChooseActivity.class.getName();

    /**----------------------------我的臭美----------------------------**/

    /** 我的臭美**/
    public static final String myHome = HomeActivity.class.getName();
    /** 更多 **/
    public static final String more = MoreActivity.class.getName();
    /**个人资料**/
    public static final String personalData = PersonalDataActivity.class.getName();
    /**激活邀请码**/
    public static final String activeInviteCode = InviteCodeActiveActivity.class.getName();

    /**更新昵称**/
    public static final String updateNickname = UpdateNickNameActivity.class.getName();

    /**登录**/
    public static final String login = LoginActivity.class.getName();

    /**
     * 更多 - 意见反馈
     */
    public static final String feedBack = FeedBackActivity.class.getName();

    /**
     * 更多 - 服务条款
     */
    public static final String appAgreement = AppAgreementActivity.class.getName();

    /**
     * 支付结果
     */
    public static final String paymentSuccessActivity = PaymentSuccessActivity.class.getName();

    /**
     * 优惠券
     */
    public static final String activityGiftBag = GiftBagActivity.class.getName();

    /**
     * 悬赏首页
     */
    public static final String rewardActivity = RewardHomeActivity.class.getName();

    /**
     * 发布悬赏
     */
    public static final String releaseReward = ReleaseRewardActivity.class.getName();

    /**
     * 发布多人悬赏任务
     */
    public static final String releaseGroupReward = ReleaseMultipleRewardActivity.class.getName();
    /**
     * 进行任务中
     */
    public static final String underwayTaks = RewardTaskUnderwhyActivity.class.getName();

    /**
     * 悬赏任务支付结果
     */
    public static final String rewardPaymentResult = RewardPaymentResultActivity.class.getName();

    /**
     * MyChoumeiActivity's name differs from myHome, which holds HomeActivity's name under the same
     * 我的臭美 heading; the two strings are never equal, so one field cannot stand in for the other.
     */
    public static final String myChoumei = MyChoumeiActivity.class.getName();

    /**
     * HairStyleActivity comes from view.mychoumei.hair rather than view.home, which the field name
     * alone does not show.
     */
    public static final String hairstyle = HairStyleActivity.class.getName();

    /**
     * Holds ChangeNameActivity's name, also from the hair package; code referring to it must use
     * the identifier changname exactly as spelled.
     */
    public static final String changname = ChangeNameActivity.class.getName();

    /** 臭美券列表 **/
    public static final String choumeiTicket = ChoumeiTicketActivity.class.getName();

    /**优选城市良店**/
    public static final String goodshoppush = GoodShopPushActivity.class.getName();
    /**理发店**/
    public static final String shop = ShopActivity.class.getName();
    /**理发店--分店**/
    public static final String shopBranch = ShopBranchActivity.class.getName();
    /**理发师**/
    public static final String stylist = StylistActivity.class.getName();
    /**理发师主页**/
    public static final String stylistHome = StylistHomeActivity.class.getName();
    /** 我的收藏**/
    public static final String mycollect = MyCollectActivity.class.getName();
    /** 商品列表**/
    public static final String itemlist = ItemListActivity.class.getName();
    /** 商品详情 **/
    public static final String itemDetail = ItemDetailActivity.class.getName();
    /** 商品服务列表**/
    public static final String itemService = ItemServiceActivity.class.getName();
    /**拍下宝贝**/
    public static final String submitOrder = SubmitOrderActivity.class.getName();
    /**确认订单--点确认订单**/
    public static final String orderPay = ConfirmOrderActivity.class.getName();

    /**银联支付**/
    public static final String uppay = UPPayActivity.class.getName();
    /**支付宝支付**/
    public static final String alipay = AlipayActivity.class.getName();
    /**微信支付**/
    public static final String wechatPay = WechatPayActivity.class.getName();

    /**
     * WXPayEntryActivity comes from the wxapi package, outside view, and is a different class from
     * WechatPayActivity in wechatPay above, so the two strings differ.
     */
    public static final String wechatPayResult = WXPayEntryActivity.class.getName();
    /**首页搜索**/
    public static final String search = SearchActivity.class.getName();
    /**搜索结果**/
    public static final String searchresult = SearchResultActivity.class.getName();

    /**
     * For a top-level class, getName returns the package plus the simple name, so this value is
     * com.app.choumei.hairstyle.view.home.BetActivity.
     */
    public static final String bet = BetActivity.class.getName();

    /**
     * WebViewActivity shares view.home with BetActivity and HomeActivity, so the three values
     * differ only in their last segment.
     */
    public static final String webview = WebViewActivity.class.getName();

    /**
     * BigImageActivity sits directly in view, next to MainActivity, SplashActivity and
     * GuideActivity, so its name has one package segment fewer than the view.home screens.
     */
    public static final String bigImage = BigImageActivity.class.getName();

    /**
     * getName copies package segments unchanged, so the mixed-case noPayOrder segment keeps its
     * capital P inside this string.
     */
    public static final String noPayOrder = NoPayOrderActivity.class.getName();
    /**
     * Paired with noPayOrder above; both come from the same package, so the two values differ only
     * in the class's simple name.
     */
    public static final String noPayOrderDetails = NoPayOrderDetailsActivity.class.getName();

    /**
     * ChoumeiTicketDetailsActivity shares the mychoumei.ticket package with ChoumeiTicketActivity
     * (choumeiTicket) and ApplyRefundActivity (applyRefund).
     */
    public static final String choumeiTicketDetails = ChoumeiTicketDetailsActivity.class.getName();

    /**
     * ApplyRefundActivity lives in the ticket package, not in mychoumei.refund with
     * MyRefundActivity and RefundDetailsActivity, so this string's package part differs from those
     * of myRefund and refundDetails.
     */
    public static final String applyRefund = ApplyRefundActivity.class.getName();

    /**
     * myRefund and refundDetails further down both resolve into view.mychoumei.refund.
     */
    public static final String myRefund = MyRefundActivity.class.getName();

    /**
     * AllAppraiseActivity comes from view.home.appraise. exAllappaise further down holds a
     * different class, ExAllAppraiseActivity from grapstlylist, so the two values are never equal.
     */
    public static final String allappraise = AllAppraiseActivity.class.getName();
    /**
     * This field and the next three all take their classes from view.mychoumei.evaluate.
     */
    public static final String evaluateList = EvaluateListActivity.class.getName();
    public static final String evaluate = EvaluateActivity.class.getName();
    /**
     * EvaluateDetails has no Activity suffix, so this value ends in EvaluateDetails; not every
     * value in this class can be assumed to end in Activity.
     */
    public static final String evaluateDetails = EvaluateDetails.class.getName();
    public static final String changeEvaluate = ChangeEvaluateActivity.class.getName();

    /**
     * Declared apart from myRefund yet from the same refund package. Field order has no effect on
     * the values, because no initializer reads another field.
     */
    public static final String refundDetails = RefundDetailsActivity.class.getName();

    /** 购物车**/
    public static final String shoppingCart = ShoppingcartActivity.class.getName();

    /**悬赏任务列表**/
    public static final String rewardTask = RewardTaskActivity.class.getName();
    /**没有服务中的任务**/
    public static final String notServiceList = NotServiceListActivity.class.getName();

    /**抢臭美--请型师**/
    public static final String grapstlylist = GrapStylistActivity.class.getName();
    /**悬赏任务--待点评任务**/
    public static final String notRewardList = NotRewardListActivity.class.getName();
    /**说明**/
    public static final String exceptionalrule = ExceptionalRuleActivity.class.getName();
    /**型师团队**/
    public static final String exstylisthome = ExStylistHomeActivity.class.getName();
    /**悬赏记录页面 **/
    public static final String rewardRecord = RewardRecordActivity.class.getName();
    /**已取消的悬赏任务列表 **/
    public static final String cancelTaskList = CancelTaskListActivity.class.getName();
    /**异常任务列表**/
    public static final String exceptionnalist = ExceptionaListActivity.class.getName();
    /**确认支付 **/
    public static final String confirmReward = ConfirmRewardActivity.class.getName();
    /**点评时候的页面**/
    public static final String rewardEvaluate = RewardEvaluateActivity.class.getName();
    /**任务详情**/
    public static final String missionDetail = MissionDetailActivity.class.getName();
    /**抢臭美全部点评**/
    public static final String exAllappaise = ExAllAppraiseActivity.class.getName();
    /**加入组队**/
    public static final String addGroupInfo = AddGroupInfoActivity.class.getName();
    /**激活组队**/
    public static final String activationGroup = ActivationGroupActivity.class.getName();
    /**激活组队成功**/
    public static final String activationGroupSuccessd = ActivationGroupSucceedActivity.class.getName();
    /**快速剪发**/
    public static final String quickCut = QuickCutActivity.class.getName();
    /**快速剪发启动**/
    public static final String quickCutSplash = QuickCutSplashActivity.class.getName();
    /**限时抢购**/
    public static final String scareBuy = ScareBuyActivity.class.getName();
    /**限时抢购列表**/
    public static final String scareBuyList = ScareBuyListActivity.class.getName();
    /**特价专区商品详情**/
    public static final String specialItemDetail = SpecialItemDetailActivity.class.getName();
    }
