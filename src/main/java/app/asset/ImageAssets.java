package app.asset;

import app.ui.util.WidgetFactory;
import c.b.a.i_2;
import c.b.a.w.m;

/**
 * Loads every shared image once and publishes itself through instance. The fields stay null until
 * the constructor finishes.
 */
public class ImageAssets
{
    public static ImageAssets instance;

    // start screen
    public m backgroundStart;

    public m backgroundGamePlay;
    public m btnAnswer;
    public m btnHint;
    public m btnHintPlaying;
    public m overlay;
    public m whiteImage;
    public m pauseBox;
    public m circle;
    public m blank01;
    public m blank02;
    public m blank03;
    public m itemInfo;
    public m itemNext;
    public m frame;
    public m languageEnglish;
    public m languageViet;
    public m victory0;
    public m victory1;

    public m popupMoreApp;
    public m btnMoreApp;
    public m btnExit;
    public m btnDownload;

    public ImageAssets() {
        // instance is assigned before any image loads, so anything reading ImageAssets.instance
        // during construction sees a partly filled object.
        instance = this;

        // start screen
        backgroundStart = new m("UI/backgroundStart.jpg");
        backgroundStart.I(m.b_2.Linear, m.b_2.Linear);

        backgroundGamePlay = new m("UI/backgroundGamePlay.jpg");
        backgroundGamePlay.I(m.b_2.Linear, m.b_2.Linear);
        btnAnswer = new m("UI/btnAnswer.png");
        btnAnswer.I(m.b_2.Linear, m.b_2.Linear);
        btnHint = new m("UI/btnHint.png");
        btnHint.I(m.b_2.Linear, m.b_2.Linear);
        btnHintPlaying = new m("UI/btnHintPlaying.png");
        btnHintPlaying.I(m.b_2.Linear, m.b_2.Linear);

        // Unlike the other entries, overlay is built from the result of i_2.e.a rather than from a
        // path string.
        overlay = new m(i_2.e.a("UI/overlay.jpg"));
        overlay.I(m.b_2.Linear, m.b_2.Linear);

        whiteImage = new m("UI/imgW.png");
        whiteImage.I(m.b_2.Linear, m.b_2.Linear);

        pauseBox = new m("UI/imgBoxPause.png");
        pauseBox.I(m.b_2.Linear, m.b_2.Linear);

        circle = new m("UI/circle.png");
        circle.I(m.b_2.Linear, m.b_2.Linear);

        blank01 = new m("UI/btnBlank01.png");
        blank01.I(m.b_2.Linear, m.b_2.Linear);
        blank02 = new m("UI/btnBlank02.png");
        blank02.I(m.b_2.Linear, m.b_2.Linear);
        blank03 = new m("UI/btnBlank03.png");
        blank03.I(m.b_2.Linear, m.b_2.Linear);

        // From here on, images go through WidgetFactory.loadTexture instead of the explicit
        // I(Linear, Linear) call used above.
        itemInfo = WidgetFactory.loadTexture("UI/btn_itemInfo.png");
        itemNext = WidgetFactory.loadTexture("UI/btn_itemNext.png");
        frame = WidgetFactory.loadTexture("UI/imgKhung.png");
        languageEnglish = WidgetFactory.loadTexture("UI/english.png");
        languageViet = WidgetFactory.loadTexture("UI/viet.png");
        victory0 = WidgetFactory.loadTexture("Particle/victory/shengli0.png");
        victory1 = WidgetFactory.loadTexture("Particle/victory/shengli1.png");

        popupMoreApp = WidgetFactory.loadTexture("UI/popup_moreapp.png");
        btnMoreApp = WidgetFactory.loadTexture("UI/btn_moreapp.png");
        btnExit = WidgetFactory.loadTexture("UI/btn_exit.png");
        btnDownload = WidgetFactory.loadTexture("UI/btn_download.png");
    }
}
