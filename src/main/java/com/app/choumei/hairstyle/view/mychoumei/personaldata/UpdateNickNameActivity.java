package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import com.app.choumei.hairstyle.view.TitleActivity;

public class UpdateNickNameActivity extends TitleActivity {
    @Override
    protected String getTitleText() {
        return "更新昵称";
    }
}
