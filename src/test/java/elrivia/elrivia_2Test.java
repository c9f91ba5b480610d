/*
 * Tests elrivia_2.byte2im by encoding small 3 by 2 images to PNG in memory and checking the
 * decoded arrays. Gray images must come back as rows of byte samples, and RGB images as row,
 * column and channel arrays. A gray image with an alpha channel must fail with the message
 * Unsupported input image.
 */
package elrivia;

import static org.junit.Assert.*;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class elrivia_2Test {

    static byte[] png(BufferedImage im) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    static BufferedImage gray(int type, int scale) {
        BufferedImage im = new BufferedImage(3, 2, type);
        for (int p = 0; p < 6; p++) {
            // Pixel p sits at column p % 3 and row p / 3 with value 40p + 10, so p = 4 puts 170 at
            // column 1, row 1. Scale 257 turns that into the 16-bit sample 43690, which must still
            // decode to 170.
            im.getRaster().setSample(p % 3, p / 3, 0, (p * 40 + 10) * scale);
        }
        return im;
    }

    static final byte[][] grays = {{10, 50, 90}, {(byte) 130, (byte) 170, (byte) 210}};

    @Test
    public void graypng() throws Exception {
        assertArrayEquals(grays, (byte[][]) elrivia_2.byte2im(png(gray(BufferedImage.TYPE_BYTE_GRAY, 1))));
    }

    static void checkrgb(int type) throws Exception {
        BufferedImage im = new BufferedImage(3, 2, type);
        for (int p = 0; p < 6; p++) {
            // Red is 40p, green is 250 - 30p and blue is p, so p = 5 gives 200,100,5.
            im.setRGB(p % 3, p / 3, 0xff000000 | (p * 40) << 16 | (250 - p * 30) << 8 | p);
        }
        byte[][][] px = (byte[][][]) elrivia_2.byte2im(png(im));
        assertEquals(2, px.length);
        for (int p = 0; p < 6; p++) {
            assertArrayEquals(new byte[] {(byte) (p * 40), (byte) (250 - p * 30), (byte) p}, px[p / 3][p % 3]);
        }
    }

    @Test
    public void rgbpng() throws Exception {
        checkrgb(BufferedImage.TYPE_INT_RGB);
    }

    @Test
    public void branches() throws Exception {
        assertArrayEquals(grays, (byte[][]) elrivia_2.byte2im(png(gray(BufferedImage.TYPE_USHORT_GRAY, 257))));
        checkrgb(BufferedImage.TYPE_INT_ARGB);
        // A gray image with alpha is the case the decoder must reject.
        ComponentColorModel cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY),
                true, false, ComponentColorModel.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        BufferedImage ga = new BufferedImage(cm, cm.createCompatibleWritableRaster(3, 2), false, null);
        try {
            elrivia_2.byte2im(png(ga));
            fail();
        } catch (Exception e) {
            assertEquals("Unsupported input image", e.getMessage());
        }
    }
}
