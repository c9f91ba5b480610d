/*
 * Reads the image file named by the first argument, decodes it with elrivia_2.byte2im, and prints
 * a size line followed by one text line per pixel row, either as comma-separated RGB triples or as
 * single gray values.
 */
import java.nio.file.Files;
import java.nio.file.Path;

import elrivia.elrivia_2;

public class byte2im {

    public static void main(String[] args) throws Exception {
        Object px = elrivia_2.byte2im(Files.readAllBytes(Path.of(args[0])));
        StringBuilder sb = new StringBuilder();
        if (px instanceof byte[][][] rgb) {
            // Height comes first because the array is indexed by row, then by column.
            sb.append(rgb.length + " x " + rgb[0].length + " x 3\n");
            for (byte[][] row : rgb) {
                for (int x = 0; x < row.length; x++) {
                    byte[] c = row[x];
                    // The & 255 prints each byte as 0 to 255, so a stored -56 shows as 200.
                    sb.append(x > 0 ? " " : "").append((c[0] & 255) + "," + (c[1] & 255) + "," + (c[2] & 255));
                }
                sb.append('\n');
            }
        } else {
            byte[][] gray = (byte[][]) px;
            sb.append(gray.length + " x " + gray[0].length + "\n");
            for (byte[] row : gray) {
                for (int x = 0; x < row.length; x++) {
                    sb.append(x > 0 ? " " : "").append(row[x] & 255);
                }
                sb.append('\n');
            }
        }
        System.out.print(sb);
    }
}
