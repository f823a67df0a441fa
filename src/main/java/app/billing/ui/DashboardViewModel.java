package app.billing.ui;

import b.o.p;
import b.o.x;

public class DashboardViewModel extends x {

    public p<String> mText;

    public DashboardViewModel() {
        mText = new p<>();
        mText.h("This is dashboard fragment");
    }
}
