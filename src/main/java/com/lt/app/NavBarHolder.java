/*
 * Looks up the navigation bar's child views once from a root view and keeps them in public final
 * fields, so callers reach each button, the logo and the title without repeated findViewById
 * calls.
 */
package com.lt.app;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.upin158.a.x1101.R;

class NavBarHolder {

    public final ImageButton backButton;
    public final ImageButton moreButton;
    public final ImageButton shareButton;
    public final ImageButton homeButton;
    public final ImageButton rightButton;
    public final ImageButton leftButton;
    public final ImageButton qrButton;
    public final ImageView logoImage;
    public final TextView titleText;
    public final View view;
    /**
     * Each field is the cast result of findViewById, so an id absent from the layout leaves that
     * field null, and a view of another type throws ClassCastException here.
     */
    public NavBarHolder(View root){
        view = root;
        backButton = (ImageButton) root.findViewById(R.id.nav_back);
        moreButton = (ImageButton) root.findViewById(R.id.nav_more);
        homeButton = (ImageButton) root.findViewById(R.id.nav_home);
        shareButton = (ImageButton) root.findViewById(R.id.nav_share);
        titleText=(TextView) root.findViewById(R.id.nav_title);
        logoImage=(ImageView) root.findViewById(R.id.nav_logo);
        leftButton = (ImageButton) root.findViewById(R.id.nav_leftbtn);
        rightButton = (ImageButton) root.findViewById(R.id.nav_rightbtn);
        qrButton = (ImageButton) root.findViewById(R.id.nav_qr);
    }
}
