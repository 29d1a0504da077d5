// Stand-in back end, the calls behind the stand-in devices: photo text recognition: the handlers of these calls, registered with Api.
package server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class DeviceApi {

    private final Api api;

    DeviceApi(Api api) {
        this.api = api;
        api.route("/android/ocr/recognize", this::recognize);
    }

    /**
     * A multipart "image" part (the photo) → the text that Debian's tesseract (Spanish) reads in it,
     * without the envelope: {"code":"0","data":{"document":{"blocks":[{"lines":[{"text"}]}]}}}, a
     * block per paragraph and a line per line as tesseract finds them (no blocks for a photo without
     * text); {"code":"1","message"} when no image comes or tesseract can't read it.
     */
    Object recognize(JsonObject p) {
        if (Api.str(p, "image").isEmpty()) return new Api.Raw(Api.map("code", "1", "message", "没有图片"));
        String text;
        try {
            text = tesseract(Base64.getDecoder().decode(Api.str(p, "image")));
        } catch (IOException e) {
            return new Api.Raw(Api.map("code", "1", "message", String.valueOf(e.getMessage())));
        }
        List<Object> blocks = new ArrayList<>();
        for (String paragraph : text.replace("\f", "").split("\\n\\s*\\n")) {
            List<Object> lines = new ArrayList<>();
            for (String line : paragraph.split("\\n")) {
                if (!line.isBlank()) lines.add(Api.map("text", line.trim()));
            }
            if (!lines.isEmpty()) blocks.add(Api.map("lines", lines));
        }
        return new Api.Raw(Api.map("code", "0", "data", Api.map("document", Api.map("blocks", blocks))));
    }

    /** What `tesseract IMAGE stdout -l spa` prints for the image. */
    private static String tesseract(byte[] image) throws IOException {
        File file = File.createTempFile("ocr-", ".jpg");
        try {
            Files.write(file.toPath(), image);
            ProcessBuilder builder = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "spa")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads wait for each other for minutes on a busy machine.
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract can't read the image");
            return text;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("tesseract interrupted", e);
        } finally {
            file.delete();
        }
    }
}
