package app.album.ui;

import b.o.p;
import b.o.x;

public class HomeViewModel extends x {

    public p<String> mText;

    public HomeViewModel() {
        mText = new p<>();
        mText.h("This is home fragment");
    }

}
