package elrivia;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import sun.awt.image.ByteBandedRaster;

public class elrivia_2 {

    
    /**
     * Decodes an encoded image held in a byte array and returns its pixels:
     * byte[height][width] for single-component images, or
     * byte[height][width][3] (RGB) for images with three or four components.
     */
    public static Object byte2im(byte[] data) throws Exception{

        BufferedImage out;
        ColorModel cm;
        WritableRaster raster;
        // ImageIO.read returns null when no installed reader recognizes the bytes, so unreadable
        // data fails at getWidth below.
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(data));
        int width = source.getWidth();
        int height = source.getHeight();

        // The component count includes alpha, so four components means RGB plus alpha; drawing
        // onto the opaque three-band raster drops the alpha.
        switch (source.getColorModel().getNumComponents()){
            case 1:
                // Drawing into TYPE_BYTE_GRAY converts any single-component source, such as 16-bit
                // gray, to 8 bits.
                out = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
                out.createGraphics().drawRenderedImage(source, null);
                // A gray image is backed by a single row-major byte array
                byte[] src2D = ((DataBufferByte) out.getRaster().getDataBuffer()).getData();
                byte[][] dst2D = new byte[height][width];
                for (int y=0; y < height; y++){
                    for (int x=0; x < width; x++){
                        dst2D[y][x] = src2D[y * width + x];
                    }
                }
                return dst2D;
            case 3:
            case 4:
                cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                // A banded raster keeps each of R, G, B in its own
                // row-major array.
                raster = Raster.createBandedRaster(DataBuffer.TYPE_BYTE, width, height,3, null);
                out = new BufferedImage(cm, raster, false, null);
                out.createGraphics().drawRenderedImage(source, null);
                byte[][] src3D = ((ByteBandedRaster) out.getRaster()).getDataStorage();
                byte[][][] dst3D = new byte[height][width][3];
                for(int i=0; i < 3; i++){
                    // With width 4, p = 9 maps to row 2, column 1.
                    for(int p=0; p < width*height; p++) {
                        dst3D[p/width][p % width][i] = src3D[i][p];
                    }
                }
                return dst3D;
            default:
                throw new Exception("Unsupported input image");
        }
    }
    
}
