package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.screen.GameScreen.ScreenState;
import app.screen.SoundManager;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.k.q;
import c.b.a.w.m;

public class QuitDialog extends c.b.a.a0.a.e_2
{
    public c.b.a.a0.a.k.h_2 titleLabel;
    public c.b.a.a0.a.k.h_2 messageLabel;
    public q yesButton;
    public q noButton;

    public QuitDialog()
    {
        c.b.a.a0.a.k.e_2 bg = new c.b.a.a0.a.k.e_2(ImageAssets.instance.pauseBox);
        bg.h0(-bg.I() / 2, 100 - bg.y() / 2);

        titleLabel = WidgetFactory.createScaledLabel("QUIT GAME?", "OpenSans", 3, 0, 0);
        titleLabel.C0(1);
        titleLabel.h0(0, 445 - titleLabel.y() / 2);

        messageLabel = WidgetFactory.createScaledLabel("Do you want to quit game?", "OpenSans", 1.5f, 0, 0);
        messageLabel.I0(true);
        messageLabel.C0(1);
        messageLabel.q0(bg.I() - 60);
        WidgetFactory.centerActorAt(messageLabel, 0, 250);

        c.b.a.w.b_2 selectedColor = c.b.a.w.b_2.a;
        m texture = ImageAssets.instance.blank02;
        noButton = WidgetFactory.createPositionedButton("NO", 2,
                selectedColor, texture, "OpenSans",
                0, 0,
                texture.c0(), ImageAssets.instance.blank02.Z());

        noButton.m0(noButton.I() * 1.5f, noButton.y() * 1.5f);
        noButton.h0(-noButton.I() / 2, 50 - noButton.y() / 2);

        yesButton = WidgetFactory.createPositionedButton("YES", 2,
                selectedColor, texture, "OpenSans",
                0, 0,
                texture.c0(), ImageAssets.instance.blank02.Z());

        yesButton.m0(yesButton.I() * 1.5f, yesButton.y() * 1.5f);
        yesButton.h0(-yesButton.I() / 2, -150 - yesButton.y() / 2);

        w0(bg);
        w0(titleLabel);
        w0(noButton);
        w0(yesButton);
        w0(messageLabel);

        //add listeners
        noButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // NO goes back to the start UI, not to the pause or playing UI.
                returnToStart();
            }
        });

        yesButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // Same QuitUI guard as returnToStart. StartScreen.openQuitDialog sets that state
                // when the dialog is opened.
                if (GameScreen.instance.state != ScreenState.QuitUI)
                    return;

                //play sound
                SoundManager.instance.playButtonClick();

                //quit game
                c.b.a.i_2.a.f();
            }
        });

        WidgetFactory.moveOffscreen(this);
    }

    public void returnToStart()
    {
        // After the first accepted click the state is StartUI, so repeated clicks return here
        // without sound.
        if (GameScreen.instance.state != ScreenState.QuitUI)
            return;

        //play sound
        SoundManager.instance.playButtonClick();

        //hide dialog and overlay
        WidgetFactory.addSlideInEffect(this);
        // The popup and overlay are hidden before the state changes back to StartUI.
        GameScreen.instance.getStage().getInfoPanel().hideOverlay();

        //switch to start ui
        GameScreen.instance.state = ScreenState.StartUI;
    }
}
