/*
 * Collects a text review of up to 140 characters, plus optional photos, for a bounty task and
 * submits it. The task's bountySn and hairstylistId come from the launching intent. Photos taken
 * with the camera or picked from the gallery are pushed onto the front of the list handed to the
 * grid adapter, and that list starts with a single empty-string entry. The release button stays
 * disabled until text is typed. When the adapter list holds photos, pressing it uploads them first
 * and passes the returned images JSON to requestComment; otherwise it calls requestComment
 * directly with an empty image string. On the "commentBounty" success callback the screen
 * broadcasts UrlConst.reciver, opens the mission detail page and pops the top page.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.util.SaveOrLoadImage;
import com.app.choumei.hairstyle.util.UploadImageAsyncTask;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter.PicGradviewAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏评价界面
 *
 */
public class RewardEvaluateActivity extends BaseActivity {

    /**
     * Release button container, enabled and disabled only by the text watcher.
     */
    private RelativeLayout layout_title_right;
    private TextView tv_title_right;
    private TextView tv_count;// 输入的剩余字数
    private EditText et_consumption_content;
    private LinearLayout layout_evaluate_content;
    private GridView gv_evaluate;
    private PicGradviewAdapter mPublishTopicAdapter;
    private Button cameraBtn, localBtn, closeBtn;
    /**
     * 点击显示的popwindow
     **/
    private PopupWindow menuWindow;
    /**
     * Screen width in pixels; half of it is passed to the grid adapter.
     */
    private int width;// 屏幕的宽度
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these two values.
     */
    private final int RESULT_LOCAL = 1;// 调用本地相册
    private final int RESULT_CAMERA = 2;// 调用相机拍照
    /**
     * Gets one "" entry at start-up, and addFirst keeps every later path ahead of it.
     */
    private LinkedList<String> list = new LinkedList<String>();// 需要发表的图片
    private Uri mImageUri; // 调用相机时图片路径
    /**
     * Incremented on each camera launch so each shot gets its own temp file, e.g.
     * 0_topic_temp.jpg, then 1_topic_temp.jpg.
     */
    private int index = 0;
    /**
     * Target path of the most recent camera launch, read back in onActivityResult because the
     * camera result intent is not used.
     */
    private String imageFilePath = "";

    private String hairstylistId;// 美发师ID
    private String btSn;    //任务编号
    private String isFrom;
    /**
     * Guard that keeps release() from starting a second upload while one is running; both upload
     * callbacks set it back to true.
     */
    private boolean isClick = true;

    @Override
    protected View getTopView() {
        View inflate = getLayoutInflater()
                .inflate(R.layout.view_title, null);
        initTitleView(inflate);
        // Intent extras are read here, during title setup, so btSn and hairstylistId are set
        // before any submit.
        getData();
        return inflate;
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra leaves the field null, and requestComment still puts it into the
            // request JSON.
            btSn = intent.getStringExtra("bountySn");
            hairstylistId = intent.getStringExtra("hairstylistId");
        }

    }

    private void initTitleView(View view) {
        RelativeLayout rl_left = (RelativeLayout) view
                .findViewById(R.id.layout_title_back);
        rl_left.setOnClickListener(this);
        TextView tv_center_title = (TextView) view.findViewById(R.id.tv_title);
        tv_center_title.setText(getString(R.string.reward_evaluate));
        layout_title_right = (RelativeLayout) view
                .findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.VISIBLE);
        tv_title_right = (TextView) view.findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.release));
        tv_title_right.setTextColor(getResources().getColor(
                R.color.light_gray));
        layout_title_right.setOnClickListener(this);
        // Starts disabled; afterTextChanged enables it once the review text is non-empty.
        layout_title_right.setEnabled(false);
    }

    @Override
    protected View getCenterView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.activity_reward_evaluate, null);
        initCenterView(inflate);
        return inflate;
    }

    private void initCenterView(View view) {
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        et_consumption_content = (EditText) view
                .findViewById(R.id.et_consumption_content);
        et_consumption_content.addTextChangedListener(watcher);
        layout_evaluate_content = (LinearLayout) view
                .findViewById(R.id.layout_evaluate_content);
        gv_evaluate = (GridView) view.findViewById(R.id.gv_evaluate);

        initCaremaPopView();// 弹出框
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // Placeholder entry; the release handler treats an adapter list with more than one entry
        // as having photos.
        list.add(0, "");
        mPublishTopicAdapter = new PicGradviewAdapter(this, list, width / 2,
                menuWindow, layout_evaluate_content);
        gv_evaluate.setAdapter(mPublishTopicAdapter);
    }

    /**
     * 拍照选择的弹出框
     */
    @SuppressWarnings("deprecation")
    private void initCaremaPopView() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.topic_choose, null);
        // Focusable full-width popup, so it takes key and touch focus while shown.
        menuWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setAnimationStyle(R.style.popAnimation);
        menuWindow.setOutsideTouchable(true);
        // A background drawable is set, together with outside-touchable, so that touches outside
        // the popup dismiss it.
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));

        cameraBtn = (Button) contentView.findViewById(R.id.menu_camera);
        localBtn = (Button) contentView.findViewById(R.id.menu_localphoto);
        closeBtn = (Button) contentView.findViewById(R.id.menu_close);
        cameraBtn.setOnClickListener(this);
        localBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * 隐藏弹出框
     */
    private void disMissMenu() {
        if (menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_title_back: // 返回
                PageManage.goBack();
                break;
            case R.id.layout_title_right: // 确认
                // With photos, release() uploads them before commenting. Without photos, the
                // loading dialog is shown here and the comment goes out with an empty imgSrc.
                if (mPublishTopicAdapter.list.size() > 1) {
                    release();
                } else {
                    DialogUtils.getInstance().showLoading(this);
                    // isShowLoading is false because this screen opens and closes the DialogUtils
                    // loading dialog itself.
                    requestComment(false, "", et_consumption_content
                            .getText().toString().trim());
                }
                break;
            case R.id.menu_camera:// 拍照
                disMissMenu();
                takePhoto();
                break;
            case R.id.menu_localphoto:// 本地
                disMissMenu();
                // Gallery pick; onActivityResult resolves the returned Uri to a file path.
                Intent intentPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentPhoto, RESULT_LOCAL);
                break;
            case R.id.menu_close:// 取消
                disMissMenu();
                break;
            default:
                break;
        }
    }

    /**
     * 调用相机的方法 拍照后，结果返回给本类的 onActivityResult 方法
     */
    public void takePhoto() {
        File file = SaveOrLoadImage.getCacheDirectory(this, "choumeicache");
        StringBuilder stringBuilder = new StringBuilder(file.getAbsolutePath());
        // The cache subdirectory "choumeicache" holds the capture files named by the counter.
        stringBuilder.append("/").append(index++).append("_topic_temp.jpg");
        File saveFile = new File(stringBuilder.toString());
        imageFilePath = stringBuilder.toString();
        mImageUri = Uri.fromFile(saveFile); // 把文件地址转换成Uri格式
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to this file Uri, which is why only imageFilePath
        // is needed afterwards.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri); // 设置系统相机拍摄照片完成后图片文件的存放地址
        openCameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startActivityForResult(openCameraIntent, RESULT_CAMERA);
    }

    /**
     * 本地相册或相机的结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String AbsolutePath = "";
        // Any result other than RESULT_OK is ignored, so a cancelled shot or pick adds nothing to
        // the grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_LOCAL:// 相册
                    AbsolutePath = MyStringUtils.getLocalImag(data, RewardEvaluateActivity.this);
                    // "".equals(null) is false, so a null path falls through to the second check;
                    // both empty and null show the toast.
                    if ("".equals(AbsolutePath) || AbsolutePath == null) {
                        Toast.makeText(this, "无效路径！", 500).show();
                    } else {
                        updateGridView(AbsolutePath);
                    }
                    break;
                case RESULT_CAMERA:// 相机
                    // The path stored in takePhoto is added without checking that the file exists.
                    updateGridView(imageFilePath);
                    break;
            }
        }
    }

    /**
     * 更新图片显示GridView,添加一张图片时调用
     * <p/>
     * 调用相机拍照时。将保存的图片显示到GradView
     */
    public void updateGridView(String abslutePath) {
        // addFirst shows the newest photo first and leaves the "" entry at the end, then setData
        // refreshes the grid.
        list.addFirst(abslutePath);
        mPublishTopicAdapter.setData(list);

    }

    /**
     * 点击确认按钮之后，先上传图片到服务器，再上传评价信息到服务器
     */
    public void release() {
        // A second tap during an upload only shows the "please wait" toast.
        if (isClick) {
            isClick = false;
            DialogUtils.getInstance().showLoading(this);
            HashMap<String, String> paramMap = new HashMap<String, String>();
            // Sent as a form field with the upload, marking the images as comment pictures.
            paramMap.put("mark", "comment");
            // Uploads every entry of the adapter's list to UrlConst.getUploadImageUrl(); results
            // arrive in the callbacks below.
            new UploadImageAsyncTask(this, mPublishTopicAdapter.list, paramMap,
                    720, new UploadImageAsyncTask.UploadState() {
                @Override
                public void uploadSucceed(Bitmap bitmap,
                                          JSONObject jsonObject, Map<String, String> textMap) {
                    // Reset before parsing, so any outcome, even a malformed response, allows
                    // another tap.
                    isClick = true;
                    if (jsonObject == null) {
                        DialogUtils.getInstance().closeLoading();
                        return;
                    } else {
                        // The expected response shape is data.main.images. If any level is
                        // missing, the dialog closes without a toast and no comment is sent.
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson == null) {
                            DialogUtils.getInstance().closeLoading();
                            return;
                        }
                        JSONObject mainJson = dataJson.optJSONObject("main");
                        if (mainJson == null) {
                            DialogUtils.getInstance().closeLoading();
                            return;
                        }
                        JSONArray imagesJson = mainJson
                                .optJSONArray("images");
                        // On success the images array's JSON text becomes imgSrc, and the loading
                        // dialog stays open until the comment response arrives.
                        if (imagesJson == null) {
                            DialogUtils.getInstance().closeLoading();
                        } else {
                            // 上传评价的信息
                            requestComment(false, imagesJson.toString(),
                                    et_consumption_content.getText()
                                            .toString().trim());
                        }
                    }
                }

                @Override
                public void uploadError() {
                    // Upload failure shows R.string.topic_fail and closes the dialog; the review
                    // text is kept for a retry.
                    isClick = true;
                    cn.com.anaf.util.DialogUtils.showToast(RewardEvaluateActivity.this,
                            getString(R.string.topic_fail));
                    DialogUtils.getInstance().closeLoading();
                }

                @Override
                public void preUpload() {
                }
            }).execute(UrlConst.getUploadImageUrl());
        } else {
            Toast.makeText(this, "正在提交，请稍等~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a JSON body with the current user id and mark "comment"; a JSONException is only
     * printed and the partial object is returned.
     */
    private JSONObject getBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", LocalBusiness.getInstance().getUserId(this));
            json.put("mark", "comment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 提交评价
     */
    private void requestComment(boolean isShowLoading, String imgSrc, String content) {
        // This activity is the callback owner, so responses come back through onSucceed and
        // onErrorResult.
        RequestEntity request = new RequestEntity(
                EBusinessType.Index, this);

        request.setHost(UrlConst.ORDER);
        JSONObject json = new JSONObject();
        try {
            json.put("userId", LocalBusiness.getInstance().getUserId(this));
            json.put("bountySn", btSn);
            json.put("hairstylistId", hairstylistId);
            json.put("content", content);
            json.put("imgSrc", imgSrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls the "comment" action of "Bounty" on the ORDER host; the session tag
        // "commentBounty" below is what the callbacks match on.
        request.setRequest("comment", "Bounty", json);
        MyBean requestParam = request.getRequestParam();
        // Both callers pass false and manage the DialogUtils loading dialog themselves.
        requestParam.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, "commentBounty");
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session) {
        super.onSucceed(businessType, isCache, json, session);
        // Only the comment response is handled. session must be non-null here, since equals is
        // called on it.
        if (session.equals("commentBounty")) {
            cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.evaluate_success));
            DialogUtils.getInstance().closeLoading();
            // Local broadcast with action UrlConst.reciver; RewardRecordActivity listens for it to
            // switch tabs and refresh.
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent(UrlConst.reciver);
            manager.sendBroadcast(intent);

            Intent detailIntent = new Intent();
            detailIntent.putExtra("bountySn", btSn);
            // Opens the mission detail page for the same bountySn, then pops the top page.
            PageManage.toPageKeepOldPageState(PageDataKey.missionDetail, detailIntent); // 跳转到任务详情
            PageManage.popTobPage();
        }
    }

    @Override
    public void onErrorResult(EBusinessType bType, String errorCode, String errorMsg, Object session) {
        super.onErrorResult(bType, errorCode, errorMsg, session);
        if (session.equals("commentBounty")) {
            DialogUtils.getInstance().closeLoading();
            // On failure the dialog closes and the server's message is shown, leaving the text and
            // photos in place.
            cn.com.anaf.util.DialogUtils.showToast(RewardEvaluateActivity.this, errorMsg);
        }
    }

    /**
     * 对输入框内容的监听
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // Empty text resets the counter to 140, disables release and greys both labels.
            if (TextUtils.isEmpty(content) || content.length() == 0) {
                tv_count.setText("140");
                tv_count.setTextColor(getResources().getColor(
                        R.color.light_gray));
                layout_title_right.setEnabled(false);
                tv_title_right.setTextColor(getResources().getColor(
                        R.color.light_gray));
            } else {
                layout_title_right.setEnabled(true);
                tv_title_right.setTextColor(getResources().getColor(
                        R.color.pink));
                // Remaining characters, e.g. 137 typed gives 3, which is at most 5, so the counter
                // turns pink. Text longer than 140 gives a negative count.
                int mcount = 140 - content.length();
                tv_count.setText(mcount + "");
                if (mcount <= 5) {
                    tv_count.setTextColor(getResources().getColor(R.color.pink));
                } else {
                    tv_count.setTextColor(getResources().getColor(
                            R.color.light_gray));
                }
            }
        }
    };
}
