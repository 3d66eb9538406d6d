/*
 * Stand-in for the Siemens device API (com.siemens.mp.lcdui.Image): reads an
 * image file from the phone's file system (JSR-75, a path such as
 * "0:/Pictures/a.jpg") scaled to a size, and writes an image to such a file
 * (format 2: JPEG, else PNG).
 */
package com.siemens.mp.lcdui;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import phone.Drives;

public class Image
{
    public static javax.microedition.lcdui.Image createImageFromFile(String path, int width, int height)
            throws IOException
    {
        byte[] data = Drives.read("file:///" + path);
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(data, 0, data.length);
        if (width <= 0 || height <= 0 || (image.getWidth() == width && image.getHeight() == height)) {
            return image;
        }
        int[] source = new int[image.getWidth() * image.getHeight()];
        image.getRGB(source, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[(y * image.getHeight() / height) * image.getWidth() + x * image.getWidth() / width];
            }
        }
        return javax.microedition.lcdui.Image.createRGBImage(scaled, width, height, false);
    }

    public static void writeImageToFile(javax.microedition.lcdui.Image image, String path, int format)
            throws IOException
    {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        BufferedImage buffered = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        buffered.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        if (!ImageIO.write(buffered, format == 2 ? "jpg" : "png", encoded)) {
            throw new IOException("no image writer");
        }
        Drives.write("file:///" + path, encoded.toByteArray());
    }
}
