package app.ui.util;

import c.b.a.a0.a.l.l;
import c.b.a.i_2;
import c.b.a.w.k;
import c.b.a.w.m;
import c.b.a.y.f_2;

public class TextureLoader {

    public m texture;
    public l drawable;

    public TextureLoader(final String path, final int xSize, final int ySize) {

        // Our temporary texture is a 128x128 placeholder
        texture = new m(128, 128, k.c_2.Alpha);

        // Our TextureRegionDrawable contains the Texture
        drawable = new l(new c.b.a.w.s.m(texture, 0,0, xSize, ySize));

        // Fetch and decode the image off the render thread
        new Thread(new Runnable() {
            public void run() {

                try {

                    byte[] bytes = Downloader.download(path);

                    if (bytes != null) {

                        // Copy the data to a new Pixmap with power-of-two dimensions
                        k originalPixmap = new k(bytes, 0, bytes.length);

                        final int trueWidth = originalPixmap.S();
                        final int trueHeight = originalPixmap.I();

                        final int width = f_2.h(originalPixmap.S());
                        final int height = f_2.h(originalPixmap.I());

                        final k dst = new k(width, height, originalPixmap.u());
                        dst.m(originalPixmap, 0, 0, 0, 0, originalPixmap.S(), originalPixmap.I());

                        originalPixmap.dispose();

                        // Textures must be created on the render thread
                        i_2.a.o(new Runnable () {
                            public void run() {

                                m nonPot = new m(dst);

                                texture.f0(nonPot.b0());
                                nonPot.dispose();
                                dst.dispose();
                                drawable.q().l(0, 0, trueWidth, trueHeight);

                            }
                        });

                    }

                } catch (Exception e) { }

            }
        }).start();


    }

}
