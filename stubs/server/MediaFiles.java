/*
 * Media for RaldebexServer (stand-in for the app's backend, test/dev only): blank art (PNG), songs as a sine tone
 * (WAV, 16-bit mono; MP3 encoded from it by Debian's ffmpeg) and music videos / TV segments as MPEG-TS holding H.264 frames made of I_PCM macroblocks
 * (a coloured picture with a moving bar), all computed at request time from a seed (the item's id).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * png, wav and videoTs build their bytes in memory. mp3 writes the WAV to a temp file, runs the
 * ffmpeg found on the PATH and reads its output back, deleting both files whether or not it
 * succeeds. videoTs writes a PAT and a PMT, then for each frame an SPS, a PPS and an I_PCM slice,
 * so every frame decodes alone. Each frame goes in a PES whose PTS is one second past the frame
 * time and whose PCR is 3000 ticks earlier. cc carries the continuity counter across writePes
 * calls, and Bits packs fields most significant bit first.
 */
final class MediaFiles {

    static final int FPS = 5;
    static final int HLS_SEGMENT_SECONDS = 2;
    private static final int WIDTH_MBS = 4, HEIGHT_MBS = 3; // 64x48 pixels
    private static final int VIDEO_PID = 0x100, PMT_PID = 0x1000;

    private MediaFiles() {
    }

    /** A square PNG of one flat colour picked from the seed. */
    static byte[] png(int seed, int size) {
        int rgb = colour(seed);
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        pngChunk(out, "IDAT", z.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A WAV file: a sine tone whose pitch comes from the seed, fading in and out. */
    static byte[] wav(int seed, int seconds, int sampleRate) {
        int samples = Math.max(1, seconds) * sampleRate;
        double hz = 220 + Math.floorMod(seed, 24) * 20;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate)
                .putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (sampleRate * 0.2));
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / sampleRate) * 8000 * fade));
        }
        return b.array();
    }

    /** The same tone as an MP3 file (CBR), encoded by ffmpeg from the WAV. */
    static byte[] mp3(int seed, int seconds, int sampleRate) throws IOException {
        Path wav = Files.createTempFile("tone", ".wav"), mp3 = Files.createTempFile("tone", ".mp3");
        try {
            Files.write(wav, wav(seed, seconds, sampleRate));
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-i", wav.toString(),
                    "-b:a", "32k", mp3.toString()).redirectErrorStream(true).start();
            String log = new String(ffmpeg.getInputStream().readAllBytes());
            if (ffmpeg.waitFor() != 0) throw new IOException("ffmpeg: " + log);
            return Files.readAllBytes(mp3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(wav);
            Files.deleteIfExists(mp3);
        }
    }

    /** An MPEG-TS stream of `frames` H.264 IDR frames at FPS, the first one numbered firstFrame (for PTS). */
    static byte[] videoTs(int seed, int frames, long firstFrame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[2];
        writePsi(out, 0, 0x00, new byte[]{0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
        writePsi(out, PMT_PID, 0x02, new byte[]{0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID,
                (byte) 0xF0, 0x00, 0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0x00});
        int rgb = colour(seed);
        for (int f = 0; f <= frames; f++) {
            long frame = firstFrame + f;
            long pts = 90000L * frame / FPS + 90000;
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            es.writeBytes(new byte[]{0, 0, 0, 1, 0x09, (byte) 0xF0}); // access unit delimiter
            if (f < frames) {
                nal(es, 0x67, sps());
                nal(es, 0x68, pps());
                nal(es, 0x65, idrSlice((int) (frame % 2), rgb, (int) (frame % (WIDTH_MBS * 16))));
            } else { // delimiter + end of stream after the last frame, so players close that frame
                es.writeBytes(new byte[]{0, 0, 0, 1, 0x0B});
            }
            byte[] payload = es.toByteArray();
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            pes.writeBytes(new byte[]{0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5});
            pes.writeBytes(timestamp(0x21, pts));
            pes.writeBytes(payload);
            writePes(out, pes.toByteArray(), pts - 3000, cc);
        }
        return out.toByteArray();
    }

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(WIDTH_MBS - 1).ue(HEIGHT_MBS - 1)
                .u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        return b.bytes();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing();
        return b.bytes();
    }

    /** An I slice of I_PCM macroblocks: the picture colour with a light vertical bar at column barX. */
    private static byte[] idrSlice(int idrId, int rgb, int barX) {
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, bl = rgb & 0xFF;
        int y = clamp(16 + (66 * r + 129 * g + 25 * bl) / 256), cb = clamp(128 + (-38 * r - 74 * g + 112 * bl) / 256),
                cr = clamp(128 + (112 * r - 94 * g - 18 * bl) / 256);
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0).u(4, 0).ue(idrId).u(1, 0).u(1, 0).se(0).ue(1);
        for (int mb = 0; mb < WIDTH_MBS * HEIGHT_MBS; mb++) {
            b.ue(25).align();
            int mbX = mb % WIDTH_MBS * 16;
            for (int py = 0; py < 16; py++) {
                for (int px = 0; px < 16; px++) b.u(8, Math.abs(mbX + px - barX) < 3 ? 220 : y);
            }
            for (int i = 0; i < 64; i++) b.u(8, cb);
            for (int i = 0; i < 64; i++) b.u(8, cr);
        }
        b.trailing();
        return b.bytes();
    }

    private static int clamp(int v) {
        return Math.max(16, Math.min(235, v));
    }

    private static int colour(int seed) {
        int h = seed * 0x9E3779B1;
        return (64 + (h >>> 24) % 160) << 16 | (64 + (h >>> 16 & 0xFF) % 160) << 8 | (64 + (h >>> 8 & 0xFF) % 160);
    }

    /** Writes a NAL unit with start code and emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.writeBytes(new byte[]{0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros == 2 && (v & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
    }

    private static byte[] timestamp(int prefix, long ts) {
        return new byte[]{(byte) (prefix | (ts >> 29 & 0x0E)), (byte) (ts >> 22), (byte) (ts >> 14 | 1), (byte) (ts >> 7), (byte) (ts << 1 | 1)};
    }

    private static void writePsi(ByteArrayOutputStream out, int pid, int tableId, byte[] body) {
        int length = body.length + 4;
        byte[] section = new byte[3 + length];
        section[0] = (byte) tableId;
        section[1] = (byte) (0xB0 | length >> 8);
        section[2] = (byte) length;
        System.arraycopy(body, 0, section, 3, body.length);
        int crc = crc32Mpeg(section, section.length - 4);
        for (int i = 0; i < 4; i++) section[section.length - 4 + i] = (byte) (crc >> (24 - 8 * i));
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | pid >> 8);
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        packet[4] = 0; // pointer field
        System.arraycopy(section, 0, packet, 5, section.length);
        out.writeBytes(packet);
    }

    /** Splits one PES packet into TS packets; the first carries a PCR and the random access flag. */
    private static void writePes(ByteArrayOutputStream out, byte[] pes, long pcr, int[] cc) {
        int pos = 0;
        boolean first = true;
        while (pos < pes.length) {
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((first ? 0x40 : 0) | VIDEO_PID >> 8);
            packet[2] = (byte) VIDEO_PID;
            int header = 4;
            byte[] adaptation = first ? new byte[]{0x50, (byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1),
                    (byte) (pcr << 7 | 0x7E), 0} : new byte[0];
            int room = 188 - header - (adaptation.length > 0 ? 1 + adaptation.length : 0);
            int take = Math.min(room, pes.length - pos);
            int stuffing = room - take;
            if (adaptation.length > 0 || stuffing > 0) {
                int afLength = adaptation.length + stuffing - (adaptation.length > 0 ? 0 : 1);
                packet[3] = (byte) (0x30 | cc[0]);
                packet[4] = (byte) afLength;
                int i = 5;
                if (afLength > 0) {
                    if (adaptation.length > 0) {
                        System.arraycopy(adaptation, 0, packet, i, adaptation.length);
                        i += adaptation.length;
                    } else {
                        packet[i++] = 0;
                        stuffing = afLength - 1;
                    }
                    for (int s = 0; s < stuffing; s++) packet[i++] = (byte) 0xFF;
                }
                header = i;
            } else {
                packet[3] = (byte) (0x10 | cc[0]);
            }
            System.arraycopy(pes, pos, packet, header, take);
            pos += take;
            cc[0] = (cc[0] + 1) & 0x0F;
            first = false;
            out.writeBytes(packet);
        }
    }

    private static int crc32Mpeg(byte[] data, int length) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /** Bit writer for H.264 RBSP (u(n), ue(v), se(v)). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
