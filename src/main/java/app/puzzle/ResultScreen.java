package app.puzzle;

import app.asset.ImageAssets;
import app.screen.GameScreen;
import app.localization.Localization;
import app.ui.util.WidgetFactory;
import c.b.a.a0.a.k.q;

public class ResultScreen extends c.b.a.a0.a.e_2
{
    public c.b.a.a0.a.e_2 container;
    public c.b.a.a0.a.k.e_2 panel;
    public c.b.a.a0.a.k.a_2 icon;
    public c.b.a.a0.a.k.h_2 nameLabel;
    public c.b.a.a0.a.k.a_2 nextButton;
    public q actionLabel;

    public MoreAppScreen.AppEntry lastResult;

    public ResultScreen()
    {
        container = new c.b.a.a0.a.e_2();
        container.S(0, -300);

        panel = new c.b.a.a0.a.k.e_2(ImageAssets.instance.popupMoreApp);
        panel.m0(panel.I() * 1.3f, panel.y() * 1.3f);
        panel.i0(0, 0, 1);

        icon = WidgetFactory.createTiledBackground(ImageAssets.instance.blank01);
        icon.m0(135, 135);
        icon.i0(0, 190, 2);
        icon.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // Any exception thrown while handling the click is swallowed, so a failing click
                // has no effect.
                try {
                    // lastResult stays null until showResult finds a result. It is set back to
                    // null when none is found, so clicks before that do nothing.
                    if(lastResult == null)
                        return;
                    c.b.a.i_2.f.a("market://details?id=" + lastResult.packageName);
                } catch (Exception e) {

                }
            }
        });

        actionLabel = WidgetFactory.createTextButtonNamed("", 1.2f, c.b.a.w.b_2.a, ImageAssets.instance.btnDownload, "Alegreya");
        actionLabel.m0(actionLabel.I() * 1.2f, actionLabel.y() * 1.2f);
        actionLabel.i0(0, -150, 4);
        actionLabel.w1().I0(true);
        actionLabel.w1().q0(actionLabel.I());

        actionLabel.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                // Same guard and same store link as the icon, so both widgets lead to the page for
                // lastResult.packageName.
                try {
                    if(lastResult == null)
                        return;
                    c.b.a.i_2.f.a("market://details?id=" + lastResult.packageName);
                } catch (Exception e) {

                }
            }
        });

        nameLabel = WidgetFactory.createNamedLabel("name", "Alegreya");
        nameLabel.I0(true);
        nameLabel.C0(2);
        nameLabel.q0(panel.I());
        // Placed from icon.L(), so the icon must be set up before this line.
        nameLabel.i0(0, icon.L() - 10, 2);

        nextButton = WidgetFactory.createTiledBackground(ImageAssets.instance.btnExit);
        nextButton.m0(nextButton.I() * 1.5f, nextButton.y() * 1.5f);
        nextButton.i0(panel.I() / 2 - 10, panel.y() / 2, 1);

        nextButton.m(new c.b.a.a0.a.l.d_2() {
            @Override
            public void l(c.b.a.a0.a.f_2 actor, float x, float y) {
                dismiss();
            }
        });

        container.w0(panel);
        container.w0(icon);
        container.w0(nameLabel);
        container.w0(actionLabel);
        container.w0(nextButton);
        w0(container);

        WidgetFactory.moveOffscreen(this);
    }

    public void dismiss()
    {
        // The target x is the same as the starting x set in showResult, so a dismissed screen goes
        // back to where it began. With panel.I() at 400 that is -540 - 200 - 100 = -840.
        o();
        //move off screen
        k(c.b.a.a0.a.j.a_2.p(-540 - panel.I() / 2 - 100, L(), 1, 0.5f, c.b.a.y.e_2.N));
    }

    public void showResult()
    {
        if(!GameScreen.instance.isReady())
            return;

        // lastResult is overwritten before the null check, so an empty result also clears the
        // previous one and disables both store clicks.
        lastResult = GameScreen.instance.getStage().moreAppPanel.pickRandomApp();

        if(lastResult == null)
            return;

        // Start x lies 100 beyond -540 minus half of panel.I(). With panel.I() at 400 it starts at
        // -840 and the final move below ends at -540 + 200 = -340.
        i0(-540 - panel.I() / 2 - 100, L(), 1);

        c.b.a.a0.a.a_2 hideAction = new c.b.a.a0.a.a_2() {
            @Override
            public boolean a(float delta) {
                ResultScreen.this.v0();
                return true;
            }
        };

        WidgetFactory.setImageTexture(icon, lastResult.icon);

        //pick the name for the current language
        if (Localization.instance.language == 1)
            nameLabel.H0(lastResult.name);
        else nameLabel.H0(lastResult.description);

        // elapsedTime goes back to 0 each time a result is actually shown, never on the early
        // returns above.
        GameScreen.instance.elapsedTime = 0;

        o();
        // hideAction runs between the first step and the final move, and calls v0() on this screen
        // once.
        k(c.b.a.a0.a.j.a_2.C(
                c.b.a.a0.a.j.a_2.f(1f),
                hideAction,
                c.b.a.a0.a.j.a_2.p(-540 + panel.I() / 2, L(), 1, 0.5f, c.b.a.y.e_2.O)
        ));



    }
}
