package app.ui.util;

import c.b.a.a0.a.e_2;
import c.b.a.a0.a.f_2;
import c.b.a.a0.a.j.a_2;
import c.b.a.a0.a.j.n;
import c.b.a.a0.a.k.h_2;
import c.b.a.a0.a.k.q;
import c.b.a.a0.a.l.d_2;
import c.b.a.a0.a.l.l;
import c.b.a.i_2;
import c.b.a.w.b_2;
import c.b.a.w.m;

public class WidgetFactory extends e_2 {

    public static void addSlideInEffect(e_2 root) {

        n actionSeq;

        root.h0(0, 0);
        actionSeq = a_2.a(n.class);
        actionSeq.j(.4f);
        actionSeq.m(0, 0);
        actionSeq.k(c.b.a.y.e_2.N);
        root.k(actionSeq);


    }

    public static void addBlinkEffect(e_2 root) {

        root.k(a_2.D(a_2.y(1,1,0), a_2.b(1), a_2.h(.5f), a_2.y(0,0,0)));


    }

    public static void moveOffscreen(e_2 root) {
        root.h0(-2160,  0);
    }

    // Counterpart of moveOffscreen; also undoes the scale and fade that addBlinkEffect leaves.
    public static void moveOnscreen(e_2 root) {
        root.o();
        root.h0(0, 0);
        root.l0(1, 1);
        root.b0(1, 1, 1, 1);
    }

    public static c.b.a.a0.a.k.a_2 createTiledBackground(m bgImage) {

        bgImage.I(m.b_2.Linear, m.b_2.Linear);
        c.b.a.w.s.m bg = new c.b.a.w.s.m(bgImage);
        l drawable = new l(bg);
        c.b.a.a0.a.k.a_2.b_2 buttonStyle2 = new c.b.a.a0.a.k.a_2.b_2(drawable, drawable, drawable);

        final c.b.a.a0.a.k.a_2 image = new c.b.a.a0.a.k.a_2(buttonStyle2);
        image.a0(0, 0, bgImage.c0(), bgImage.Z());

        image.m( new d_2() {

            @Override
            public void b(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 fromActor) {
                image.k(a_2.d(b_2.c_4, 0.2f));
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 toActor) {
                image.k(a_2.d(b_2.a, 0.2f));
            }
        });

        image.N0(true);

        return image;

    }

    public static c.b.a.w.s.b_2 loadFont(String name) {
        c.b.a.w.s.b_2.a_2 fontFile = new c.b.a.w.s.b_2.a_2(i_2.e.a("Fonts/" + name+".fnt"),false);
        c.b.a.w.s.m fontGraphic = new c.b.a.w.s.m(new m("Fonts/" + name+".png"));

        c.b.a.w.s.b_2 theFont = new c.b.a.w.s.b_2(fontFile, fontGraphic, false);
        theFont.u().f().I(m.b_2.Linear, m.b_2.Linear);

        return theFont;

    }

    public static h_2 createLabel(String text, c.b.a.w.s.b_2 font) {
        h_2.a_2 labelStyle = new h_2.a_2(font, b_2.a);
        h_2 label = new h_2(text, labelStyle);
        label.q0(0);
        label.C0(1);//center text
        return label;
    }

    public static h_2 createNamedLabel(String text, String font) {

        c.b.a.w.s.b_2 theFont = loadFont(font);

        h_2.a_2 labelStyle = new h_2.a_2(theFont, b_2.a);
        h_2 label = new h_2(text, labelStyle);
        label.q0(0);
        label.C0(1);//center text
        return label;

    }

    public static h_2 createScaledLabel(String text, String font, float scale, float x, float y) {

        c.b.a.w.s.b_2.a_2 fontFile = new c.b.a.w.s.b_2.a_2(i_2.e.a("Fonts/" + font+".fnt"),false);
        c.b.a.w.s.m fontGraphic = new c.b.a.w.s.m(new m("Fonts/" + font+".png"));

        c.b.a.w.s.b_2 theFont = new c.b.a.w.s.b_2(fontFile, fontGraphic, false);
        h_2.a_2 labelStyle = new h_2.a_2(theFont, b_2.a);
        h_2 label = new h_2(text, labelStyle);
        label.z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);
        label.z0().a.n().l(scale);

        label.h0(x,y);
        label.q0(0);

        return label;

    }

    public static q createTextButton(String text, float scale, b_2 color, m img, c.b.a.w.s.b_2 font) {


        q.a_2 style = new q.a_2();
        style.q = color;
        style.p = font;
        c.b.a.w.s.m icon = new c.b.a.w.s.m(img);
        style.a = new l(icon);

        final q button = new q(text, style);
        button.w1().E0(scale);
        button.w1().z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);

        button.m( new d_2() {

            @Override
            public void b(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 fromActor) {
                button.k(a_2.d(b_2.c_4, 0.2f));
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 toActor) {
                button.k(a_2.d(b_2.a, 0.2f));
            }
        });

        button.N0(true);
        return button;

    }

    public static q createTextButtonNamed(String text, float scale, b_2 color, m img, String fontName) {


        q.a_2 style = new q.a_2();
        style.q = color;
        style.p = loadFont(fontName);
        c.b.a.w.s.m icon = new c.b.a.w.s.m(img);
        style.a = new l(icon);

        final q button = new q(text, style);
        button.w1().E0(scale);
        button.w1().z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);

        button.m( new d_2() {

            @Override
            public void b(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 fromActor) {
                button.k(a_2.d(b_2.c_4, 0.2f));
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 toActor) {
                button.k(a_2.d(b_2.a, 0.2f));
            }
        });

        button.N0(true);
        return button;

    }

    public static q createSizedTextButton(String text, float scale, b_2 color, q.a_2 style, float x, float y, float sizeX, float sizeY) {

        final q button = new q(text, style);
        button.a0(x, y, sizeX, sizeY);
        button.w1().z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);
        button.w1().z0().a.n().l(scale);

        button.w1().z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);
        button.N0(true);
        button.f0(1);

        button.m( new d_2() {

            @Override
            public void b(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 fromActor) {
                button.k(a_2.d(b_2.c_4, 0.2f));
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 toActor) {
                button.k(a_2.d(b_2.a, 0.2f));
            }
        });

        return button;

    }


    public static q createPositionedButton(String text, int scale, b_2 color, m img, String font, float xPos, float yPos, float width, float height) {


        q.a_2 style = new q.a_2();
        style.q = color;
        c.b.a.w.s.b_2.a_2 fontFile = new c.b.a.w.s.b_2.a_2(i_2.e.a("Fonts/" + font+".fnt"),false);
        c.b.a.w.s.m fontGraphic = new c.b.a.w.s.m(new m("Fonts/" + font+".png"));

        style.p = new c.b.a.w.s.b_2(fontFile, fontGraphic, false);
        c.b.a.w.s.m icon = new c.b.a.w.s.m(img);
        style.a = new l(icon);

        final q button = new q(text, style);
        button.a0(xPos, yPos, width, height);
        button.w1().E0(scale);
        button.w1().z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);

        button.m( new d_2() {

            @Override
            public void b(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 fromActor) {
                button.k(a_2.d(b_2.c_4, 0.2f));
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, c.b.a.a0.a.b_2 toActor) {
                button.k(a_2.d(b_2.a, 0.2f));
            }
        });

        return button;

    }

    public static m loadTexture(String s) {

        m texture = new m(i_2.e.a(s));
        texture.I(m.b_2.Linear, m.b_2.Linear);
        return texture;

    }

    public static void setLabelScale(h_2 target, float scale) {

        target.z0().a.u().f().I(m.b_2.Linear, m.b_2.Linear);
        target.z0().a.n().l(scale);

    }

    public static void centerActorAt(c.b.a.a0.a.b_2 target, float x, float y) {
        target.h0(x-(target.I()*target.E()/2), y-(target.y()*target.F()/2));
    }

    public static void setImageTexture(c.b.a.a0.a.k.a_2 image, m tex) {

        c.b.a.w.s.m buttonImage = new c.b.a.w.s.m(tex);
        l drawable = new l(buttonImage);
        c.b.a.a0.a.k.a_2.b_2 style = new c.b.a.a0.a.k.a_2.b_2(drawable, drawable, drawable);
        image.u1(style);

    }

    public static void addDismissEffect(e_2 root) {

        n actionSeq;

        root.l0(0, 0);
        root.h0(0, 0);
        actionSeq = a_2.a(n.class);
        actionSeq.j(.4f);
        actionSeq.m(1, 1);
        actionSeq.k(c.b.a.y.e_2.O);
        root.k(actionSeq);
        root.v0();

    }

    public static void addRemoveAfterDelay(e_2 root) {

        root.h0(0, 0);
        c.b.a.a0.a.a_2 removeAction = new c.b.a.a0.a.a_2() {
            @Override
            public boolean a(float delta) {
                root.v0();
                return true;
            }
        };

        root.k(a_2.D(a_2.y(1,1,0), a_2.b(0), a_2.g(.5f), removeAction));


    }



}
