/*
 * Loads every image the game's screens use into public Texture fields, all inside the constructor,
 * and publishes the newest instance through the static field so other code can reach it. The first
 * group is created directly and given Linear filtering for both minification and magnification,
 * and the rest go through WidgetFactory.loadTexture. Construction creates GPU textures, so it must
 * run on the thread that owns the GL context, and nothing here disposes them.
 */
package app.asset;

import app.ui.util.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ImageAssets
{
    /**
     * Set to this by the constructor, so it holds whichever ImageAssets was built last; it stays
     * null until one is built.
     */
    public static ImageAssets instance;

    // start screen
    public Texture backgroundStart;

    /**
     * Gameplay textures; each is filled once in the constructor and is not reassigned anywhere in
     * this class.
     */
    public Texture backgroundGamePlay;
    public Texture btnAnswer;
    public Texture btnHint;
    public Texture btnHintPlaying;
    public Texture overlay;
    public Texture whiteImage;
    public Texture pauseBox;
    public Texture circle;
    public Texture blank01;
    public Texture blank02;
    public Texture blank03;
    public Texture itemInfo;
    public Texture itemNext;
    public Texture frame;
    public Texture languageEnglish;
    public Texture languageViet;
    public Texture victory0;
    public Texture victory1;

    public Texture popupMoreApp;
    public Texture btnMoreApp;
    public Texture btnExit;
    public Texture btnDownload;

    /**
     * Each texture loads synchronously; if a file is missing, the Texture constructor throws, the
     * later fields stay null, and instance already points at this partly filled object.
     */
    public ImageAssets() {
        instance = this;

        // start screen
        backgroundStart = new Texture("UI/backgroundStart.jpg");
        // Linear filtering for both minification and magnification smooths the image when it is
        // drawn at a size other than its pixel size.
        backgroundStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        backgroundGamePlay = new Texture("UI/backgroundGamePlay.jpg");
        backgroundGamePlay.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        btnAnswer = new Texture("UI/btnAnswer.png");
        btnAnswer.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        btnHint = new Texture("UI/btnHint.png");
        btnHint.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        btnHintPlaying = new Texture("UI/btnHintPlaying.png");
        btnHintPlaying.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Unlike the other entries, overlay is built from the result of Gdx.files.internal rather than from a
        // path string.
        overlay = new Texture(Gdx.files.internal("UI/overlay.jpg"));
        overlay.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        whiteImage = new Texture("UI/imgW.png");
        whiteImage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        pauseBox = new Texture("UI/imgBoxPause.png");
        pauseBox.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        circle = new Texture("UI/circle.png");
        circle.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        blank01 = new Texture("UI/btnBlank01.png");
        blank01.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        blank02 = new Texture("UI/btnBlank02.png");
        blank02.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        blank03 = new Texture("UI/btnBlank03.png");
        blank03.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // From here on, images go through WidgetFactory.loadTexture instead of the explicit
        // setFilter(Linear, Linear) call used above.
        itemInfo = WidgetFactory.loadTexture("UI/btn_itemInfo.png");
        itemNext = WidgetFactory.loadTexture("UI/btn_itemNext.png");
        frame = WidgetFactory.loadTexture("UI/imgKhung.png");
        languageEnglish = WidgetFactory.loadTexture("UI/english.png");
        languageViet = WidgetFactory.loadTexture("UI/viet.png");
        // The two victory images are read from the particle folder, not from UI like every other
        // texture here.
        victory0 = WidgetFactory.loadTexture("Particle/victory/shengli0.png");
        victory1 = WidgetFactory.loadTexture("Particle/victory/shengli1.png");

        popupMoreApp = WidgetFactory.loadTexture("UI/popup_moreapp.png");
        btnMoreApp = WidgetFactory.loadTexture("UI/btn_moreapp.png");
        btnExit = WidgetFactory.loadTexture("UI/btn_exit.png");
        btnDownload = WidgetFactory.loadTexture("UI/btn_download.png");
    }
}
