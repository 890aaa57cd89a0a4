/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, hair length, area, birthday
 * and a masked phone number. On every resume, setData reads the stored values from UserPreference
 * into fields and views. A dialog, date picker or child activity handles each edit. It saves the
 * old value in a last* field and sets changeWhat, and it sends an "updateInfo" request only when
 * the new value differs. A reply through onSucceed lets setFeedbackData store the value and
 * redraw, while onErrorResult redraws from the stored values. Avatar bytes come back in
 * onActivityResult and are written to a JPEG file and uploaded; the returned URL is then stored
 * and sent in a separate request.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.ImageUtils;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UploadImageAsyncTask;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout layout_title_back;
    private TextView tv_title,tv_personal_data_nickname,tv_personal_data_sex,tv_personal_data_hairlength;
    private TextView tv_personal_data_normal_address,tv_personal_data_birthday,tv_personal_data_phone_num,tv_exit_current_account;
    private RelativeLayout rl_pd_avatar,rl_pd_nickname,rl_pd_sex,rl_pd_hairlength,rl_pd_normal_address,rl_pd_birthday,rl_pd_bund_numb;
    private ImageView iv_personal_data_avatar;

    private String username;
    private String imgUrl;
    private String nickname;
    private String sex;
    /**
     * These labels are also the dialog button texts, and comparing sex with SEX_MAN picks the
     * numeric code: man is 2 and woman is 1, both when reading in setData and when writing in
     * setFeedbackData and requestUserInfoChanged.
     */
    private final String SEX_MAN="男";
    private final String SEX_WOMAN="女";

    /**
     * Holds the sex value from before a pick, so a listener can skip the request when the user
     * taps the value already shown.
     */
    private String lastSex;

    /**
     * Hair length code: 1 long, 2 medium, 3 short, mapped to text by getHairStyle and sent as
     * "hairtype".
     */
    private int hairStyleNum;
    private String hairStyle;
    private final String HAIR_STYLE_LONG="长发";
    private final String HAIR_STYLE_MID="中发";
    private final String HAIR_STYLE_SHORT="短发";

    /**
     * Code from before a hair pick, compared with the new code to decide whether a request is
     * sent.
     */
    private int lastHairStyleNum;

    private String address;
    private String lastAddress;
    private String mobileNum;
    private String birthday;
    private String lastBirthday;

    /**
     * Only one field is edited at a time, and changeWhat says which one. It stays 0 until the
     * first pick; with 0 the request carries only userId and setFeedbackData stores nothing.
     */
    private final int CHANGE_SEX = 1;
    private final int CHANGE_HAIR_STYLE = 2;
    private final int CHANGE_ADDRESS = 3;
    private final int CHANGE_BIRTHDAY = 4;
    private int changeWhat = 0;
    private static final int RESULT_FROM_CAMERA = 1;    //用作识别从相机取图片的标识
    private static final int RESULT_FROM_ALBUM = 2;     //用作识别从相册取图片的标识

    public Uri mImageUri;
    public String imageFilePath = "";                  //拍照时，图片存储路径

    /**
     * Base-class hook that supplies the title bar; it is inflated here and wired to the back
     * button.
     */
    @Override
    protected View getTopView() {
        View contentView = inflater.inflate(R.layout.view_title,null);
        initTopView(contentView);
        return contentView;
    }

    /**
     * Base-class hook that supplies the page body; initCenterView binds its rows and text views
     * before any data is set.
     */
    @Override
    protected View getCenterView() {
        View contentView = inflater.inflate(R.layout.activity_personal_data, null);
        initCenterView(contentView);
        return contentView;
    }

    private void initTopView(View view){
        layout_title_back = (RelativeLayout)view.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.personal_data_title));
    }

    /**
     * 个人资料id初始化
     * @param view
     */
    private void initCenterView(View view){
        // Each editable row gets this activity as its click listener, and onClick tells them apart
        // by view id.
        rl_pd_avatar = (RelativeLayout)view.findViewById(R.id.rl_pd_avatar);
        rl_pd_avatar.setOnClickListener(this);
        rl_pd_nickname = (RelativeLayout)view.findViewById(R.id.rl_pd_nickname);
        rl_pd_nickname.setOnClickListener(this);
        rl_pd_sex = (RelativeLayout)view.findViewById(R.id.rl_pd_sex);
        rl_pd_sex.setOnClickListener(this);
        rl_pd_hairlength = (RelativeLayout)view.findViewById(R.id.rl_pd_hairlength);
        rl_pd_hairlength.setOnClickListener(this);
        rl_pd_normal_address = (RelativeLayout)view.findViewById(R.id.rl_pd_normal_address);
        rl_pd_normal_address.setOnClickListener(this);
        rl_pd_birthday = (RelativeLayout)view.findViewById(R.id.rl_pd_birthday);
        rl_pd_birthday.setOnClickListener(this);
        rl_pd_bund_numb= (RelativeLayout)view.findViewById(R.id.rl_pd_bund_numb);

        tv_personal_data_nickname = (TextView)view.findViewById(R.id.tv_personal_data_nickname);
        tv_personal_data_sex = (TextView)view.findViewById(R.id.tv_personal_data_sex);
        tv_personal_data_hairlength = (TextView)view.findViewById(R.id.tv_personal_data_hairlength);
        tv_personal_data_normal_address = (TextView)view.findViewById(R.id.tv_personal_data_normal_address);
        tv_personal_data_birthday = (TextView)view.findViewById(R.id.tv_personal_data_birthday);
        tv_personal_data_phone_num = (TextView)view.findViewById(R.id.tv_personal_data_phone_num);
        tv_exit_current_account = (TextView)view.findViewById(R.id.tv_exit_current_account);
        tv_exit_current_account.setOnClickListener(this);

        iv_personal_data_avatar = (ImageView)view.findViewById(R.id.iv_personal_data_avatar);
    }

    /**
     * Data is reloaded on every resume, so values stored while another page was on top, such as a
     * nickname edit, appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Copies the stored profile into the fields and views. This overwrites any pick the server has
     * not confirmed, which is how a failed edit is rolled back.
     */
    private void setData() {
        username = UserPreference.getUsername(PersonalDataActivity.this);
        imgUrl = UserPreference.getImg(PersonalDataActivity.this);
        nickname = UserPreference.getNickname(PersonalDataActivity.this);
        // Only codes 1 and 2 assign sex; any other code leaves the field as it was, which is null
        // on the first call.
        if (UserPreference.getSex(PersonalDataActivity.this)==1){
            sex = SEX_WOMAN;
        }else if (UserPreference.getSex(PersonalDataActivity.this)==2){
            sex = SEX_MAN;
        }
        hairStyleNum = UserPreference.getHairType(PersonalDataActivity.this);
        hairStyle =  getHairStyle(hairStyleNum);
        address = UserPreference.getArea(PersonalDataActivity.this);
        birthday = UserPreference.getBirthday(PersonalDataActivity.this);
        mobileNum = UserPreference.getMobilePhone(this);

        // With no stored avatar URL, no image is loaded and the view keeps whatever the layout
        // gives it.
        if(!TextUtils.isEmpty(imgUrl)){
            ImageLoderUtils.displayOptImage(imgUrl, iv_personal_data_avatar, getResources().getDrawable(R.drawable.gerenziliao_touxiang));
        }
        tv_personal_data_nickname.setText(nickname);
        tv_personal_data_sex.setText(sex);
        tv_personal_data_hairlength.setText(hairStyle);
        tv_personal_data_normal_address.setText(address);
        tv_personal_data_birthday.setText(birthday);
        // The first three and all digits from index 7 on stay visible. For example, "13812345678"
        // becomes "138" + "****" + "5678". Numbers of seven characters or fewer are not shown.
        if (!TextUtils.isEmpty(mobileNum) && mobileNum.length() > 7) {
            String mobileNumLeft = mobileNum.substring(0, 3);
            String mobileNumRight = mobileNum.substring(7, mobileNum.length());
            String modileNumber = mobileNumLeft + "****" + mobileNumRight;
            tv_personal_data_phone_num.setText(modileNumber);
        }
    }

    @Override
    public void onClick(View view) {
        // Nickname editing opens another page; the other rows edit in place through a dialog or
        // child activity.
        switch (view.getId()){
            case R.id.rl_pd_avatar:
                showGetPhotoDialog();
                break;
            case R.id.rl_pd_nickname:
                PageManage.toPageKeepOldPageState(PageDataKey.updateNickname);
                break;
            case R.id.rl_pd_sex:
                changeSex();
                break;
            case R.id.rl_pd_hairlength:
                changeHairStyle();
                break;
            case R.id.rl_pd_normal_address:
                changeAddress();
                break;
            case R.id.rl_pd_birthday:
                changeBirthday();
                break;
            case R.id.tv_exit_current_account:
                logout();
                break;
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            default:
                break;
        }
        // The base class gets every click after this switch has handled it.
        super.onClick(view);
    }

    /**
     * Turns a stored hair code into its label; any value other than 1 to 3 gives null.
     */
    private String getHairStyle(int hairStyleNum){
        String hairStyle = null;
        switch (hairStyleNum){
            case 1:
                hairStyle = HAIR_STYLE_LONG;
                break;
            case 2:
                hairStyle = HAIR_STYLE_MID;
                break;
            case 3:
                hairStyle = HAIR_STYLE_SHORT;
                break;
        }
        return hairStyle;
    }

    /**
     * 从相册取图片
     */
    private void getImageFromAlbum(){
        // Opens the picture clipper in album mode; its result arrives in onActivityResult under
        // RESULT_FROM_ALBUM.
        Intent mIntent = new Intent(this,ClipPictureActivity.class);
        mIntent.putExtra("state","get_photo");
        startActivityForResult(mIntent,RESULT_FROM_ALBUM);
    }

    /**
     * 弹出拍照or图片库
     */
    private void showGetPhotoDialog(){
        // Two-button chooser: the first opens the clipper with state "take_photo" under
        // RESULT_FROM_CAMERA, the second goes to the album.
        MyDialog dialog = new MyDialog(this);
        dialog.setFirstButton(getString(R.string.takephoto), new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                Intent mIntent = new Intent(PersonalDataActivity.this,ClipPictureActivity.class);
                mIntent.putExtra("state","take_photo");
                startActivityForResult(mIntent,RESULT_FROM_CAMERA);
            }
        });
        dialog.setSecondButton(getString(R.string.getphoto), new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                //相册
                getImageFromAlbum();
            }
        });
        dialog.showMyDialog();
    }

    /**
     * Each button saves the current sex before setting the new one, so tapping the value already
     * shown sends nothing.
     */
    private void changeSex(){
        MyDialog dialog = new MyDialog(PersonalDataActivity.this);
        dialog.setFirstButton(SEX_MAN,new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                lastSex = sex;
                sex = SEX_MAN;
                changeWhat = CHANGE_SEX;
                if (!sex.equals(lastSex)){
                    requestUserInfoChanged(false);
                }
            }
        });
        dialog.setSecondButton(SEX_WOMAN, new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                lastSex = sex;
                sex = SEX_WOMAN;
                changeWhat = CHANGE_SEX;
                if (!sex.equals(lastSex)){
                    requestUserInfoChanged(false);
                }
            }
        });
        dialog.showMyDialog();
    }

    /**
     * Each button sets changeWhat first and then compares codes, so changeWhat changes even when
     * the same length is picked and no request goes out.
     */
    private void changeHairStyle(){
        MyDialog dialog = new MyDialog(PersonalDataActivity.this);
        dialog.setFirstButton(HAIR_STYLE_LONG,new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                changeWhat = CHANGE_HAIR_STYLE;
                lastHairStyleNum = hairStyleNum;
                hairStyleNum = 1;
                if (hairStyleNum!=lastHairStyleNum){
                    requestUserInfoChanged(false);
                }
            }
        });
        dialog.setSecondButton(HAIR_STYLE_MID, new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                changeWhat = CHANGE_HAIR_STYLE;
                lastHairStyleNum = hairStyleNum;
                hairStyleNum = 2;
                if (hairStyleNum!=lastHairStyleNum){
                    requestUserInfoChanged(false);
                }
            }
        });
        dialog.setThirdButton(HAIR_STYLE_SHORT, new MyDialog.MyButtonListener() {
            @Override
            public void myButtonListener() {
                changeWhat = CHANGE_HAIR_STYLE;
                lastHairStyleNum = hairStyleNum;
                hairStyleNum = 3;
                if (hairStyleNum!=lastHairStyleNum) {
                    requestUserInfoChanged(false);
                }
            }
        });
        dialog.showMyDialog();
    }

    private void changeBirthday(){
        // The picker opens on today's date, not on the stored birthday.
        Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
        Date mydate=new Date(); //获取当前日期Date对象
        mycalendar.setTime(mydate);
        int year = mycalendar.get(Calendar.YEAR);
        int month = mycalendar.get(Calendar.MONTH);
        int day = mycalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //这里需要加1
                changeWhat = CHANGE_BIRTHDAY;
                lastBirthday = birthday;
                // DatePicker months count from zero. For example, 5 March 2000 arrives as
                // monthOfYear 2 and becomes "2000-3-5", with no zero padding.
                birthday = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                if (!birthday.equals(lastBirthday)){
                    requestUserInfoChanged(false);
                }
                // The view changes at once, before any reply; if the request fails, setData in
                // onErrorResult puts the stored birthday back.
                tv_personal_data_birthday.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
            }
        },year,month,day);
        mDatePickerDialog.show();
    }

    /**
     * The chosen city comes back through onActivityResult, which matches it by result code rather
     * than by this request code.
     */
    private void changeAddress(){
        Intent toCityView = new Intent(this,CityActivity.class);
        startActivityForResult(toCityView,0x00c8);
    }

    /**
     * All steps run only after the user confirms in the dialog.
     */
    private void logout(){
        BaseDialog dialog = new BaseDialog(this);
        dialog.setConfirmListener(new BaseDialog.ConfirmListener() {
            @Override
            public void confirmListener() {
                // The push alias is removed using a user id fetched before the stored user and
                // group data are cleared below. The page then closes.
                MiPushClient.unsetAlias(PersonalDataActivity.this, LocalBusiness.getInstance().getUserId(PersonalDataActivity.this),null);
                UmengCountUtils.onEvent(PersonalDataActivity.this,"click76");
                UserPreference.clearUser(PersonalDataActivity.this);
                GroupPreference.clearGroup(PersonalDataActivity.this);
                PageManage.goBack();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check uses the result code alone and runs before, and apart from, the request-code
        // switch. The city text arrives in the "city_info" extra.
        if (resultCode==0x0014){
            changeWhat = CHANGE_ADDRESS;
            lastAddress = address;
            address = data.getStringExtra("city_info");
            if (!address.equals(lastAddress)){
                requestUserInfoChanged(false);
            }
        }

        // Camera and album results take one path: the clipper returns the picture as a byte array
        // in the "bitmap" extra.
        switch (requestCode){
            case RESULT_FROM_CAMERA:
            case RESULT_FROM_ALBUM:{
                T.i("开始上传照片");
                if (data!=null){
                    try{
                        // The file name is fixed, so each upload overwrites the previous local
                        // copy.
                        File file = new File(UrlConst.PARENT_DIR+"user_head_portrait.jpg");
                        byte[] bis = data.getExtras().getByteArray("bitmap");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        if (null != bitmap) {
                            FileOutputStream out = new FileOutputStream(file);
                            // The decoded image is saved as JPEG at full quality and then
                            // recycled, since only the file is uploaded from here on.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            bitmap.recycle();

                            // Tells the upload endpoint that the image is an avatar; the upload
                            // URL and file name go to execute below.
                            HashMap<String, String> paramsMap = new HashMap<String, String>();
                            paramsMap.put("mark", "avatar");
                            new UploadImageAsyncTask(PersonalDataActivity.this, file.getAbsolutePath(), true, paramsMap,
                                    new UploadImageAsyncTask.UploadState() {
                                        @Override
                                        public void preUpload() {
                                        }
                                        @Override
                                        public void uploadSucceed(Bitmap bitmap, JSONObject obj, Map<String, String> textMap) {
                                            T.i("obj = " + obj.toString());
                                            // The new avatar URL is read from
                                            // data.main.images[0].img in the upload reply.
                                            String imgUrl = obj.optJSONObject("data").optJSONObject("main").optJSONArray("images").optJSONObject(0).optString("img");
                                            T.i("CurrentUserProtraitUrl = " + imgUrl);
                                            LocalBusiness.CurrentUserProtraitUrl = imgUrl;
                                            // The URL is kept in the static field and in the
                                            // "UserInfo" preferences under "user_portraitImage".
                                            // It goes into UserPreference below only when the task
                                            // passes back a bitmap.
                                            SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putString("user_portraitImage", imgUrl);
                                            editor.commit();

                                            if (null != bitmap) {
                                                try {
                                                    UserPreference.setImg(PersonalDataActivity.this, LocalBusiness.CurrentUserProtraitUrl);
                                                    // A rounded copy is shown and the bitmap from the
                                                    // task is recycled, so the view holds only the copy.
                                                    Bitmap bm = ImageUtils.toRoundBitmap(bitmap);
                                                    iv_personal_data_avatar.setImageBitmap(bm);
                                                    ImageUtils.recycleBmp(bitmap);
                                                    DialogUtils.showToast(PersonalDataActivity.this, getString(R.string.update_head_portrait_suc));
                                                    // After a successful upload, this sends the new URL
                                                    // to the user service as a profile update.
                                                    requestUpdateAvator();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void uploadError() {
                                        }
                                    }).execute(UrlConst.getUploadImageUrl(), "user_head_portrait.jpg");
                        }

                    } catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }break;
            // Request code 10 shows a toast asking the user to take the photo again.
            case 10:
                DialogUtils.showToast(this, "拍照失败，请重新试！");
                break;
        }
    }

    /**
     * Sends an "updateInfo" request carrying the avatar URL and user id, with no loading
     * indicator. Its session is null, so onSucceed does not pass the reply to setFeedbackData and
     * changeWhat has no effect on it.
     */
    private void requestUpdateAvator(){
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        request.setHost(UrlConst.USER);
        JSONObject params = new JSONObject();
        try {
        params.put("img", LocalBusiness.CurrentUserProtraitUrl);
        params.put("userId", LocalBusiness.getInstance()
                .getUserId(PersonalDataActivity.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyBean bean = request.getRequestParam();
        bean.put("_@isShowLoading", false);
        request.setRequest("updateInfo", "User",params);
        PortBusiness.getInstance().startBusiness(request, null);
    }


    /**
     * Once the server answers, only the field named by changeWhat is written to UserPreference,
     * and setData then redraws from storage. A null reply stores nothing.
     */
    private void setFeedbackData(JSONObject obj) {
        if (obj!=null) {
            switch (changeWhat) {
                case CHANGE_SEX:
                    // For example, a confirmed pick of "男" is stored as code 2, which setData
                    // reads back as "男".
                    UserPreference.setSex(this,SEX_MAN.equals(sex)?2:1);
                    setData();
                    break;
                case CHANGE_HAIR_STYLE:
                    UserPreference.setHairType(this,hairStyleNum);
                    setData();
                    break;
                case CHANGE_ADDRESS:
                    UserPreference.setArea(this,address);
                    setData();
                    break;
                case CHANGE_BIRTHDAY:
                    UserPreference.setBirthday(this,birthday);
                    setData();
                    break;
            }
        }
    }

    @Override
    public void onSucceed(EBusinessType requestType, boolean isCache, JSONObject obj, Object session) {
        super.onSucceed(requestType, isCache, obj, session);
        if (session != null) {
            if (session.equals("updateInfo")) {
                setFeedbackData(obj);
            }
        }
    }

    @Override
    public void onErrorResult(EBusinessType requestType, String errorCode, String errorInfo, Object session) {
        super.onErrorResult(requestType, errorCode, errorInfo, session);
        T.i("errorInfo = " + errorInfo);
        DialogUtils.showToast(PersonalDataActivity.this,"修改失败！");
        // Back to the stored values, so the same pick can be sent again.
        setData();
    }


    /**
     * The body holds userId plus the one field chosen by changeWhat. For example,
     * CHANGE_HAIR_STYLE with hairStyleNum 3 sends {"userId": id, "hairtype": 3}. isShowingDialog
     * goes into the "_@isShowLoading" flag, and every caller here passes false.
     */
    private void requestUserInfoChanged(boolean isShowingDialog) {
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        request.setHost(UrlConst.USER);
        JSONObject params = new JSONObject();
        try {
            params.put("userId", LocalBusiness.getInstance().getUserId(PersonalDataActivity.this));
            switch (changeWhat){
                case CHANGE_SEX:
                    params.put("sex", SEX_MAN.equals(sex)?2:1);
                    break;
                case CHANGE_HAIR_STYLE:
                    params.put("hairtype", hairStyleNum);
                    break;
                case CHANGE_ADDRESS:
                    params.put("area", address);
                    break;
                case CHANGE_BIRTHDAY:
                    params.put("birthday", birthday);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyBean bean = request.getRequestParam();
        bean.put("_@isShowLoading", isShowingDialog);
        request.setRequest("updateInfo", "User", params);
        // The "updateInfo" tag comes back as session in onSucceed, which routes the reply to
        // setFeedbackData. The reply is applied according to changeWhat, so only the most recent
        // kind of change is tracked.
        PortBusiness.getInstance().startBusiness(request, "updateInfo");
    }
}
