package app.puzzle;

import app.asset.ImageAssets;
import c.b.a.a0.a.j.o;

public class FadeScreen extends c.b.a.a0.a.e_2
{
    public c.b.a.a0.a.k.e_2 overlay;

    public FadeScreen()
    {
        //create overlay
        overlay = new c.b.a.a0.a.k.e_2(ImageAssets.instance.overlay);
        overlay.m0(1080, 1920);
        overlay.h0(-overlay.I() / 2, -overlay.y() / 2);
        overlay.b0(0, 0,0, 0.8f);

        w0(overlay);
        // The constructor ends in the hidden state.
        hideOverlay();
    }

    public void showOverlay()
    {
        v0();
        c.b.a.a0.a.j.h_2 action = new o();
        action.h(c.b.a.a0.a.j.a_2.c(1f, 0.3f, c.b.a.y.e_2.a));
        k(action);

        overlay.m0(1080, 1920);
    }

    public void hideOverlay()
    {
        c.b.a.a0.a.j.h_2 action = new o();
        action.h(c.b.a.a0.a.j.a_2.c(0f, 0.3f, c.b.a.y.e_2.a));
        k(action);

        // Hiding sets the overlay to 0 by 0. showOverlay restores 1080 by 1920.
        overlay.m0(0, 0);
    }

}
