package com.app.choumei.hairstyle.view.mychoumei.ticket;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ChoumeiTicketDetailsActivity extends TitleActivity {
    @Override
    protected String getTitleText() {
        return "臭美券详情";
    }
}
