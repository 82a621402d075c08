// Stand-in for the face-comparison service that the app's utils.rlsb.APIService calls, which is not
// part of the project.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * The face-comparison service below /face/ (JSON in, JSON out: error_code 0 = success, error_msg,
 * result.score 0–100). Two faces are compared by the grey-level histograms of the images they
 * are sent: the share of pixels the two histograms have in common.
 */
class FaceService {
    private final Store s;

    FaceService(Store store) {
        s = store;
    }

    JsonObject handle(String name, String body) {
        JsonElement req;
        try {
            req = new JsonParser().parse(body);
        } catch (RuntimeException e) {
            return error(222001, "参数格式错误");
        }
        synchronized (s) {
            if (name.equals("match") && req.isJsonArray() && req.getAsJsonArray().size() == 2) {
                JsonArray a = req.getAsJsonArray();
                double score = score(Store.str(a.get(0).getAsJsonObject(), "image"), image(Store.str(a.get(1).getAsJsonObject(), "image")));
                return score < 0 ? error(222202, "图片中没有可识别的人脸") : ok(score);
            }
            if (name.equals("person/verify") && req.isJsonObject()) {
                JsonObject o = req.getAsJsonObject();
                JsonObject user = null;
                for (JsonObject u : s.users()) {
                    JsonObject m = Store.merchant(u);
                    if (Store.str(m, "IDCardNo").equalsIgnoreCase(Store.str(o, "id_card_number"))
                            && Store.str(m, "Name").equals(Store.str(o, "name"))) {
                        user = u;
                    }
                }
                if (user == null) {
                    return error(222351, "身份证号与姓名不匹配");
                }
                double score = similarityToRegistered(s, user, Store.str(o, "image"));
                return score < 0 ? error(222202, "未找到登记的人像照片") : ok(score);
            }
            return error(222001, "参数格式错误");
        }
    }

    /** Similarity of a Base64 face image to the user's uploaded ID-card photo; -1 when there is none. */
    static double similarityToRegistered(Store s, JsonObject user, String base64) {
        if (user == null || !user.has("ImagelistUrl") || user.getAsJsonArray("ImagelistUrl").size() == 0) {
            return -1;
        }
        byte[] registered = s.photos.get(user.getAsJsonArray("ImagelistUrl").get(0).getAsString());
        return registered == null ? -1 : score(base64, registered);
    }

    private static byte[] image(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /**
     * Unlike a real face-comparison service, which finds and compares faces, this score is only
     * the overlap of the two grey-level histograms, so unrelated pictures of similar brightness
     * score high, and the no-face error comes only when the bytes cannot be read as an image.
     */
    private static double score(String base64, byte[] other) {
        double[] a = histogram(image(base64));
        double[] b = histogram(other);
        if (a == null || b == null) {
            return -1;
        }
        double common = 0;
        for (int i = 0; i < a.length; i++) {
            common += Math.min(a[i], b[i]);
        }
        return Math.round(common * 1000) / 10.0;
    }

    /** 32-bin grey histogram, normalised to 1; null when the bytes are no image. */
    private static double[] histogram(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                return null;
            }
            double[] h = new double[32];
            int n = img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int rgb = img.getRGB(x, y);
                    int grey = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                    h[grey / 8] += 1.0 / n;
                }
            }
            return h;
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject ok(double score) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "SUCCESS");
        JsonObject result = new JsonObject();
        result.addProperty("score", score);
        o.add("result", result);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }
}
