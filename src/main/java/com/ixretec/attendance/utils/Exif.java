package com.ixretec.attendance.utils;

/**
 * Reads the orientation tag from the EXIF block of JPEG bytes.
 */
public class Exif {

    private static final int TAG_ORIENTATION = 0x0112;

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the EXIF orientation asks for. Bytes
     * that are not a JPEG, or carry no orientation tag, give 0.
     */
    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            return 0;
        }
        int offset = 2;
        // Walk the segments up to the image data, looking for APP1 "Exif\0\0".
        while (offset + 4 <= jpeg.length) {
            if ((jpeg[offset] & 0xFF) != 0xFF) {
                return 0;
            }
            int marker = jpeg[offset + 1] & 0xFF;
            if (marker == 0xFF) {
                offset++; // fill byte
                continue;
            }
            if (marker == 0xD9 || marker == 0xDA) {
                return 0; // end of image / start of scan: no EXIF before the data
            }
            int length = read(jpeg, offset + 2, 2, false);
            if (length < 2 || offset + 2 + length > jpeg.length) {
                return 0;
            }
            if (marker == 0xE1 && length >= 8 && isExifHeader(jpeg, offset + 4)) {
                return readOrientation(jpeg, offset + 10, length - 8);
            }
            offset += 2 + length;
        }
        return 0;
    }

    private static boolean isExifHeader(byte[] b, int at) {
        return b[at] == 'E' && b[at + 1] == 'x' && b[at + 2] == 'i' && b[at + 3] == 'f'
                && b[at + 4] == 0 && b[at + 5] == 0;
    }

    /**
     * Reads IFD0 of the TIFF block at tiff (of the given length) and maps the orientation value:
     * 6 is 90, 3 is 180, 8 is 270, anything else 0.
     */
    private static int readOrientation(byte[] b, int tiff, int length) {
        if (length < 8) {
            return 0;
        }
        boolean little;
        if (b[tiff] == 'I' && b[tiff + 1] == 'I') {
            little = true;
        } else if (b[tiff] == 'M' && b[tiff + 1] == 'M') {
            little = false;
        } else {
            return 0;
        }
        int ifd = read(b, tiff + 4, 4, little);
        if (ifd < 8 || ifd + 2 > length) {
            return 0;
        }
        int count = read(b, tiff + ifd, 2, little);
        int entry = tiff + ifd + 2;
        for (int i = 0; i < count && entry + 12 <= tiff + length; i++, entry += 12) {
            if (read(b, entry, 2, little) == TAG_ORIENTATION) {
                switch (read(b, entry + 8, 2, little)) {
                    case 6:
                        return 90;
                    case 3:
                        return 180;
                    case 8:
                        return 270;
                    default:
                        return 0;
                }
            }
        }
        return 0;
    }

    private static int read(byte[] b, int at, int size, boolean little) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            int shift = little ? 8 * i : 8 * (size - 1 - i);
            value |= (b[at + i] & 0xFF) << shift;
        }
        return value;
    }
}
