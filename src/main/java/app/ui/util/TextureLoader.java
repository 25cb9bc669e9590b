/*
 * Hands callers a drawable at once that shows a blank placeholder, then fills it with an image
 * downloaded from a path in the background. A worker thread fetches and decodes the bytes and pads
 * them into a power-of-two pixmap. The upload is posted to the render thread, which loads the data
 * into the same Texture object and trims the drawable's region to the image's real size. If the
 * download yields null or throws, the placeholder remains.
 */
package app.ui.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TextureLoader {

    public Texture texture;
    public TextureRegionDrawable drawable;

    public TextureLoader(final String path, final int xSize, final int ySize) {

        // Our temporary texture is a 128x128 placeholder
        texture = new Texture(128, 128, Pixmap.Format.Alpha);

        // Our TextureRegionDrawable contains the Texture
        drawable = new TextureRegionDrawable(new TextureRegion(texture, 0,0, xSize, ySize));

        // Fetch and decode the image off the render thread
        new Thread(new Runnable() {
            public void run() {

                try {

                    byte[] bytes = Downloader.download(path);

                    if (bytes != null) {

                        // Copy the data to a new Pixmap with power-of-two dimensions
                        Pixmap originalPixmap = new Pixmap(bytes, 0, bytes.length);

                        final int trueWidth = originalPixmap.getWidth();
                        final int trueHeight = originalPixmap.getHeight();

                        // For example, a 300 by 200 image is copied into a 512 by 256 pixmap, and
                        // the drawable later shows only its top-left 300 by 200.
                        final int width = MathUtils.nextPowerOfTwo(originalPixmap.getWidth());
                        final int height = MathUtils.nextPowerOfTwo(originalPixmap.getHeight());

                        final Pixmap dst = new Pixmap(width, height, originalPixmap.getFormat());
                        dst.drawPixmap(originalPixmap, 0, 0, 0, 0, originalPixmap.getWidth(), originalPixmap.getHeight());

                        originalPixmap.dispose();

                        // Textures must be created on the render thread
                        Gdx.app.postRunnable(new Runnable () {
                            public void run() {

                                Texture nonPot = new Texture(dst);

                                // Loading into the existing texture lets the drawable already
                                // handed out show the new image; dst is disposed only after this
                                // upload.
                                texture.load(nonPot.getTextureData());
                                nonPot.dispose();
                                dst.dispose();
                                drawable.getRegion().setRegion(0, 0, trueWidth, trueHeight);

                            }
                        });

                    }

                } catch (Exception e) { }

            }
        }).start();


    }

}
