package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * Computes a CRC32 over the central directory of a zip file, without unzipping
 * (the file remains zipped)
 */
final class ZipCrc {

    /**
     * The finally block closes the file on every path, including when the scan or a read throws.
     */
    static long getCrc32(File zipFile) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
        try {
            EndOfCentralDirectory eocdir = findEndOfCentralDirectory(raf);
            return computeCrc(raf, eocdir);
        } finally {
            raf.close();
        }
    }

    /**
     * Both fields come from unsigned 32-bit zip fields, so they are held as long.
     */
    static class EndOfCentralDirectory {
        long centralDirectoryOffset;
        long centralDirectorySize;
    }

    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile stream)
            throws IOException, ZipException {
        // end-of-central-directory section occurs at end of file, before
        // the trailing comment but after everything else. Fixed size is 22.
        // Scan backwards for end-of-central-directory signature.
        // The comment is variable size and up to 64K long so the max position
        // for the signature is 22+64K before the end of the file.
        long scanOffset = stream.length() - 22;
        // A file shorter than 22 bytes cannot hold even the fixed end-of-central-directory record.
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + stream.length());
        }
        // The comment length field is 16 bits, so the scan window is bounded. For a 100,000-byte
        // file the scan starts at 99,978 and gives up below 34,442.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }
        // Zip fields are little-endian, but readInt reads big-endian. The signature is
        // byte-swapped once so raw reads can be compared to it directly.
        int eocdSig = Integer.reverseBytes(0x06054b50);
        while (true) {
            stream.seek(scanOffset);
            if (stream.readInt() == eocdSig) {
                break;
            }
            // The scan moves back one byte at a time, and stopOffset itself is still tested.
            if (--scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }

        // Read the EOCD
        // Skip disk numbers [ 2 + 2 bytes]
        // Num entries in central directory on this disk [ 2 bytes]
        // Num entries in central directory [ 2 bytes]
        stream.skipBytes(2 + 2 + 2 + 2);
        // Central directory size in bytes [ 4 bytes]
        // Make sure we treat it as an unsigned int
        EndOfCentralDirectory endOfCentralDirectory = new EndOfCentralDirectory();
        // Masking turns the sign-extended int back into its unsigned value: 0xFFFFFFFF becomes
        // 4294967295, not -1.
        endOfCentralDirectory.centralDirectorySize = Integer.reverseBytes(stream.readInt()) & 0xFFFFFFFFL;

        // Central directory offset [ 4 bytes]
        // Make sure we treat it as an unsigned int
        endOfCentralDirectory.centralDirectoryOffset = Integer.reverseBytes(stream.readInt()) & 0xFFFFFFFFL;

        return endOfCentralDirectory;
    }

    /**
     * Computes the CRC32 for the zip file referenced by {@code stream} starting
     * at the {@code centralDirectoryOffset} of length {@code centralDirectorySize}.
     */
    static long computeCrc(RandomAccessFile stream, EndOfCentralDirectory endOfCentralDirectory)
            throws IOException {

        final long crcPositon = endOfCentralDirectory.centralDirectorySize;
        CRC32 crc32 = new CRC32();
        final int CHUNK_SIZE = 16384;
        long bytesLeft = crcPositon;

        stream.seek(endOfCentralDirectory.centralDirectoryOffset);
        byte[] buffer = new byte[CHUNK_SIZE];
        // Each read is capped at the chunk size and never runs past the end of the directory. A
        // size of 0 reads nothing and returns the CRC of no bytes, which is 0.
        int readRead = stream.read(buffer, 0, (int) Math.min((long) CHUNK_SIZE, bytesLeft));
        // If the file ends before the directory does, read returns -1 and the CRC covers only the
        // bytes read so far.
        while (readRead != -1) {
            crc32.update(buffer, 0, readRead);
            bytesLeft -= readRead;
            if (bytesLeft == 0) {
                break;
            }
            readRead = stream.read(buffer, 0, (int) Math.min((long) CHUNK_SIZE, bytesLeft));
        }
        return crc32.getValue();
    }
}
