package com.ixretec.attendance.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** The rotation the camera screen (J13) applies to a captured JPEG, read from its EXIF orientation tag. */
public class ExifTest {

    @Test
    public void orientationTagGivesTheClockwiseRotation() {
        assertEquals(90, Exif.getOrientation(jpeg(true, 0x0112, 6)));
        assertEquals(180, Exif.getOrientation(jpeg(false, 0x0112, 3)));
        assertEquals(270, Exif.getOrientation(jpeg(true, 0x0112, 8)));
        assertEquals(0, Exif.getOrientation(jpeg(false, 0x0112, 1)));
    }

    @Test
    public void anythingWithoutTheTagGivesZero() {
        assertEquals(0, Exif.getOrientation(jpeg(true, 0x0110, 6))); // EXIF without orientation (camera model tag)
        byte[] plain = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xDA, 0, 2, (byte) 0xFF, (byte) 0xD9};
        assertEquals(0, Exif.getOrientation(plain)); // no EXIF before the image data
        byte[] truncated = java.util.Arrays.copyOf(jpeg(true, 0x0112, 6), 30);
        assertEquals(0, Exif.getOrientation(truncated));
        assertEquals(0, Exif.getOrientation(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}));
        assertEquals(0, Exif.getOrientation(null));
    }

    /** A small JPEG: SOI, a JFIF APP0, an EXIF APP1 whose IFD0 holds one SHORT tag, start of scan, EOI. */
    private static byte[] jpeg(boolean littleEndian, int tag, int value) {
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        tiff.writeBytes(littleEndian ? new byte[]{'I', 'I'} : new byte[]{'M', 'M'});
        write(tiff, 42, 2, littleEndian);
        write(tiff, 8, 4, littleEndian); // IFD0 right after the header
        write(tiff, 1, 2, littleEndian); // one entry
        write(tiff, tag, 2, littleEndian);
        write(tiff, 3, 2, littleEndian); // SHORT
        write(tiff, 1, 4, littleEndian); // count
        write(tiff, value, 2, littleEndian);
        write(tiff, 0, 2, littleEndian); // padding of the value field
        write(tiff, 0, 4, littleEndian); // no next IFD

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xD8});
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0});
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xE1});
        write(out, 2 + 6 + tiff.size(), 2, false);
        out.writeBytes(new byte[]{'E', 'x', 'i', 'f', 0, 0});
        out.writeBytes(tiff.toByteArray());
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xDA, 0, 2, 0x12, 0x34, (byte) 0xFF, (byte) 0xD9});
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int v, int size, boolean littleEndian) {
        for (int i = 0; i < size; i++) {
            int shift = littleEndian ? 8 * i : 8 * (size - 1 - i);
            out.write((v >> shift) & 0xFF);
        }
    }
}
