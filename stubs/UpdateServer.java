// Stand-in for the app's update server, which can't be had here: GetUpdateInfo tells the newest version
// (stubs-data.json "update") and where its package is; the package is served with Content-Length
// (without it, chunked, when "update" holds "ApkChunked": true).
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpdateServer extends Stubs.Http {
	private final JsonObject info;
	private final byte[] apk;

	UpdateServer(Stubs stubs) throws IOException {
		super(stubs, "/PhoneService");
		info = stubs.data.getAsJsonObject("update");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write((Stubs.str(info, "LastVersionCode") + " " + Stubs.str(info, "LastVersionName"))
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		apk = bytes.toByteArray();
	}

	@Override
	void answer(HttpExchange ex, String name, Map<String, String> query, String body) throws IOException {
		if ("GetUpdateInfo".equals(name)) {
			JsonObject reply = Stubs.copy(info);
			reply.addProperty("ApkUrl", "http://" + Stubs.HOST + ":" + port() + "/PhoneService/tas-"
					+ Stubs.str(info, "LastVersionName") + ".apk");
			Stubs.send(ex, 200, reply.toString());
		} else if (name.endsWith(".apk") && name.equals("tas-" + Stubs.str(info, "LastVersionName") + ".apk")) {
			if (info.has("ApkChunked") && info.get("ApkChunked").getAsBoolean()) { // served as many servers do: no Content-Length
				ex.sendResponseHeaders(200, 0);
				try (java.io.OutputStream out = ex.getResponseBody()) {
					out.write(apk);
				}
			} else {
				Stubs.send(ex, 200, "application/vnd.android.package-archive", apk);
			}
		} else {
			Stubs.send(ex, 404, "{}");
		}
	}
}
