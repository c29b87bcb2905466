/*
 * Runs FFmpegHelper on real files and checks the order of the listener callbacks it makes. One
 * test cuts seconds 1 to 3 out of a generated four-second WAV tone into AAC. It expects start,
 * success and finish, with the last progress near two seconds. The other test feeds a text file
 * named .mp3 and expects exactly start, failure and finish, with no output file. run starts the
 * helper and pumps the main looper until a finish event arrives, while Calls records what the
 * helper reports.
 */
package ir.dranenix.mobile_ffmpeg_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FFmpegHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cutsAudioTheWayTheDubsmashScreenAsks() throws Exception {
        File input = writeWav(folder.newFile("sample.wav"), 4);
        File output = new File(folder.getRoot(), "dubsmash_temp.aac");
        // ActivityDubsmashPrime.cropAndConvert: from second 1, 2 seconds long, to aac
        String[] cmd = {"-ss", "1", "-t", "2", "-i", input.getAbsolutePath(),
                "-acodec", "aac", "-preset", "ultrafast", output.getAbsolutePath()};

        Calls calls = run(cmd);

        // start must come first and finish last, with success somewhere between them; progress
        // calls go to generatedTimes, not events.
        assertEquals("start", calls.events.get(0));
        assertTrue(calls.events.toString(), calls.events.contains("success"));
        assertEquals("finish", calls.events.get(calls.events.size() - 1));
        assertTrue("progress " + calls.generatedTimes, calls.generatedTimes.size() > 0);
        int lastTime = calls.generatedTimes.get(calls.generatedTimes.size() - 1);
        // The cut asks for 2 seconds, so the last progress time, read as milliseconds, must lie
        // within 500 of 2000.
        assertTrue("generated " + lastTime + " ms", lastTime >= 1500 && lastTime <= 2500);
        assertTrue(output.length() > 0);
    }

    @Test
    public void badInputEndsInFailure() throws Exception {
        File input = folder.newFile("broken.mp3");
        try (FileOutputStream out = new FileOutputStream(input)) {
            out.write("not audio at all".getBytes(StandardCharsets.US_ASCII));
        }
        File output = new File(folder.getRoot(), "cut.mp3");

        Calls calls = run(new String[]{"-ss", "00:00:01", "-t", "2", "-i", input.getAbsolutePath(),
                "-acodec", "copy", output.getAbsolutePath()});

        assertEquals("[start, failure, finish]", calls.events.toString());
        assertTrue(calls.failure, calls.failure.contains("broken.mp3"));
        assertFalse(output.exists());
    }

    /**
     * Pumps the main looper in 100 ms steps with 50 ms sleeps between, until finish is recorded or
     * 30 seconds pass; it returns the calls either way, so a timeout shows up as failed assertions
     * rather than an exception.
     */
    private static Calls run(String[] cmd) throws InterruptedException {
        Calls calls = new Calls();
        new FFmpegHelper(cmd, calls).execute();
        for (long end = System.currentTimeMillis() + 30000;
             !calls.events.contains("finish") && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return calls;
    }

    /** 16-bit mono PCM, 8 kHz, a 440 Hz tone. */
    private static File writeWav(File file, int seconds) throws Exception {
        // For 4 seconds: 32000 samples of 2 bytes each, so dataSize is 64000.
        int rate = 8000, samples = rate * seconds, dataSize = samples * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, so each number is byte-reversed into the
            // little-endian order WAV uses; the RIFF size counts what follows it: 4 for WAVE, 24
            // for the fmt chunk, 8 for the data header, plus the samples, 64036 here.
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            // Byte rate and then block align: one channel of 2-byte samples gives 16000 bytes per
            // second and 2 bytes per frame.
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            for (int i = 0; i < samples; i++) {
                short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
                out.writeShort(Short.reverseBytes(value));
            }
        }
        return file;
    }

    /**
     * events holds only start, success, failure and finish, in call order; failure starts empty,
     * so it is never a null assertion message.
     */
    private static class Calls implements FFmpegHelperListener {
        final List<String> events = new ArrayList<>();
        final List<Integer> generatedTimes = new ArrayList<>();
        String failure = "";

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onProgress(String message, int generatedTime) {
            generatedTimes.add(generatedTime);
        }

        @Override
        public void onSuccess(String message) {
            events.add("success");
        }

        @Override
        public void onFailure(String message) {
            events.add("failure");
            failure = message;
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
