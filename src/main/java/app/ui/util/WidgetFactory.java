/*
 * Static helpers that build scene2d labels and text buttons and move popup groups on and off the
 * screen. Factories given a font name load a fresh BitmapFont from Fonts/<name>.fnt and .png, so
 * their scale changes stay local, while those given a font or style share it. Every button factory
 * adds a hover listener that tints the widget grey on enter and back to white on exit. The group
 * helpers come in pairs: showPopup and hidePopup scale a group between 0 and 1, showPanel and
 * hidePanel fade it, and moveOffscreen and moveOnscreen park and restore it.
 */
package app.ui.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class WidgetFactory extends Group {

    /**
     * Recentres the group at the origin and shrinks it to zero scale over 0.4 s with a swing-in
     * ease; it stays at the origin, hidden by its zero scale, rather than moving offscreen.
     */
    public static void hidePopup(Group root) {

        root.setPosition(0, 0);
        ScaleToAction scaleAction = Actions.action(ScaleToAction.class);
        scaleAction.setDuration(.4f);
        scaleAction.setScale(0, 0);
        scaleAction.setInterpolation(Interpolation.swingIn);
        root.addAction(scaleAction);


    }

    public static void hidePanel(Group root) {

        // Scale and alpha are reset to 1 first so the fade always starts fully visible, and after
        // the 0.5 s fade the scale drops to zero at once.
        root.addAction(Actions.sequence(Actions.scaleTo(1,1,0), Actions.alpha(1), Actions.fadeOut(.5f), Actions.scaleTo(0,0,0)));


    }

    /**
     * Only the position changes; scale, colour and queued actions stay as they were.
     */
    public static void moveOffscreen(Group root) {
        root.setPosition(-2160,  0);
    }

    // Counterpart of moveOffscreen; also undoes the scale and fade that hidePanel leaves.
    public static void moveOnscreen(Group root) {
        // Clearing actions first stops a running show or hide animation from overwriting the
        // values set below.
        root.clearActions();
        root.setPosition(0, 0);
        root.setScale(1, 1);
        root.setColor(1, 1, 1, 1);
    }

    /**
     * Uses one drawable for the up, down and checked states and sizes the button to the texture;
     * transform is enabled so scaling and rotation affect how the button draws.
     */
    public static Button createImageButton(Texture bgImage) {

        bgImage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion bg = new TextureRegion(bgImage);
        TextureRegionDrawable drawable = new TextureRegionDrawable(bg);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(drawable, drawable, drawable);

        final Button button = new Button(buttonStyle);
        button.setBounds(0, 0, bgImage.getWidth(), bgImage.getHeight());

        button.addListener( new ClickListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Hover feedback: a 0.2 s tint to grey on enter, undone by the exit handler.
                button.addAction(Actions.color(Color.GRAY, 0.2f));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.color(Color.WHITE, 0.2f));
            }
        });

        button.setTransform(true);

        return button;

    }

    /**
     * Each call builds a new Texture from the png, so every font it returns owns its own texture.
     */
    public static BitmapFont loadFont(String name) {
        BitmapFont.BitmapFontData fontFile = new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/" + name+".fnt"),false);
        TextureRegion fontGraphic = new TextureRegion(new Texture("Fonts/" + name+".png"));

        BitmapFont theFont = new BitmapFont(fontFile, fontGraphic, false);
        theFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        return theFont;

    }

    public static Label createLabel(String text, BitmapFont font) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        Label label = new Label(text, labelStyle);
        // With zero width and centred alignment, the text is laid out centred on the label's x
        // position.
        label.setWidth(0);
        label.setAlignment(Align.center);
        return label;
    }

    /**
     * Same as createLabel but with a freshly loaded font, so this label does not share its font
     * with others.
     */
    public static Label createNamedLabel(String text, String font) {

        BitmapFont theFont = loadFont(font);

        Label.LabelStyle labelStyle = new Label.LabelStyle(theFont, Color.WHITE);
        Label label = new Label(text, labelStyle);
        label.setWidth(0);
        label.setAlignment(Align.center);
        return label;

    }

    /**
     * The scale is set on the font's data rather than on the label, which affects only this label
     * because the font is new; no alignment is set, so callers choose it.
     */
    public static Label createScaledLabel(String text, String font, float scale, float x, float y) {

        BitmapFont.BitmapFontData fontFile = new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/" + font+".fnt"),false);
        TextureRegion fontGraphic = new TextureRegion(new Texture("Fonts/" + font+".png"));

        BitmapFont theFont = new BitmapFont(fontFile, fontGraphic, false);
        Label.LabelStyle labelStyle = new Label.LabelStyle(theFont, Color.WHITE);
        Label label = new Label(text, labelStyle);
        label.getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        label.getStyle().font.getData().setScale(scale);

        label.setPosition(x,y);
        label.setWidth(0);

        return label;

    }

    /**
     * Uses the given font, which may be shared, and scales only this button's label through
     * setFontScale; only the up drawable is set.
     */
    public static TextButton createTextButton(String text, float scale, Color color, Texture img, BitmapFont font) {


        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = color;
        style.font = font;
        TextureRegion icon = new TextureRegion(img);
        style.up = new TextureRegionDrawable(icon);

        final TextButton button = new TextButton(text, style);
        button.getLabel().setFontScale(scale);
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        button.addListener( new ClickListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                button.addAction(Actions.color(Color.GRAY, 0.2f));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.color(Color.WHITE, 0.2f));
            }
        });

        button.setTransform(true);
        return button;

    }

    /**
     * Like createTextButton, but loads the font by name, so the font is not shared.
     */
    public static TextButton createTextButtonNamed(String text, float scale, Color color, Texture img, String fontName) {


        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = color;
        style.font = loadFont(fontName);
        TextureRegion icon = new TextureRegion(img);
        style.up = new TextureRegionDrawable(icon);

        final TextButton button = new TextButton(text, style);
        button.getLabel().setFontScale(scale);
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        button.addListener( new ClickListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                button.addAction(Actions.color(Color.GRAY, 0.2f));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.color(Color.WHITE, 0.2f));
            }
        });

        button.setTransform(true);
        return button;

    }

    /**
     * Takes a prepared style and sets the scale on that style's font data, so every widget drawing
     * with the same BitmapFont takes the new scale; the centred origin makes scale actions grow
     * and shrink the button about its middle.
     */
    public static TextButton createSizedTextButton(String text, float scale, Color color, TextButton.TextButtonStyle style, float x, float y, float sizeX, float sizeY) {

        final TextButton button = new TextButton(text, style);
        button.setBounds(x, y, sizeX, sizeY);
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        button.getLabel().getStyle().font.getData().setScale(scale);

        button.setTransform(true);
        button.setOrigin(Align.center);

        button.addListener( new ClickListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                button.addAction(Actions.color(Color.GRAY, 0.2f));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.color(Color.WHITE, 0.2f));
            }
        });

        return button;

    }


    /**
     * Builds a private font, sets only the up drawable and the bounds, and scales the label by the
     * integer scale; unlike the other text button factories, it does not enable transform.
     */
    public static TextButton createPositionedButton(String text, int scale, Color color, Texture img, String font, float xPos, float yPos, float width, float height) {


        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = color;
        BitmapFont.BitmapFontData fontFile = new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/" + font+".fnt"),false);
        TextureRegion fontGraphic = new TextureRegion(new Texture("Fonts/" + font+".png"));

        style.font = new BitmapFont(fontFile, fontGraphic, false);
        TextureRegion icon = new TextureRegion(img);
        style.up = new TextureRegionDrawable(icon);

        final TextButton button = new TextButton(text, style);
        button.setBounds(xPos, yPos, width, height);
        button.getLabel().setFontScale(scale);
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        button.addListener( new ClickListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                button.addAction(Actions.color(Color.GRAY, 0.2f));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                button.addAction(Actions.color(Color.WHITE, 0.2f));
            }
        });

        return button;

    }

    /**
     * Loads an internal file and sets linear filtering so the texture stays smooth when scaled.
     */
    public static Texture loadTexture(String s) {

        Texture texture = new Texture(Gdx.files.internal(s));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;

    }

    /**
     * Changes the scale on the label's BitmapFont data itself, so any other label sharing that
     * font changes too.
     */
    public static void setLabelScale(Label target, float scale) {

        target.getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        target.getStyle().font.getData().setScale(scale);

    }

    /**
     * Uses the scaled size: a 200-wide actor at scale 1 centred at x = 0 gets its left edge at
     * -100, and at scale 0.5 at -50.
     */
    public static void centerActorAt(Actor target, float x, float y) {
        target.setPosition(x-(target.getWidth()*target.getScaleX()/2), y-(target.getHeight()*target.getScaleY()/2));
    }

    /**
     * Replaces the whole style with one drawable for up, down and checked, dropping any other
     * style settings the button had.
     */
    public static void setImageTexture(Button image, Texture tex) {

        TextureRegion buttonImage = new TextureRegion(tex);
        TextureRegionDrawable drawable = new TextureRegionDrawable(buttonImage);
        Button.ButtonStyle style = new Button.ButtonStyle(drawable, drawable, drawable);
        image.setStyle(style);

    }

    /**
     * Starts from zero scale at the origin and grows to full size over 0.4 s with a swing-out
     * ease; toFront runs immediately, so the popup draws above its siblings from the first frame.
     */
    public static void showPopup(Group root) {

        root.setScale(0, 0);
        root.setPosition(0, 0);
        ScaleToAction scaleAction = Actions.action(ScaleToAction.class);
        scaleAction.setDuration(.4f);
        scaleAction.setScale(1, 1);
        scaleAction.setInterpolation(Interpolation.swingOut);
        root.addAction(scaleAction);
        root.toFront();

    }

    public static void showPanel(Group root) {

        root.setPosition(0, 0);
        // This one-shot action returns true at once and is last in the sequence, so the group
        // comes to the front only after the fade-in has finished.
        Action toFrontAction = new Action() {
            @Override
            public boolean act(float delta) {
                root.toFront();
                return true;
            }
        };

        // Scale is restored to 1 and alpha set to 0 before the 0.5 s fade-in, undoing what
        // hidePanel leaves.
        root.addAction(Actions.sequence(Actions.scaleTo(1,1,0), Actions.alpha(0), Actions.fadeIn(.5f), toFrontAction));


    }



}
