package unnamed;

import java.io.IOException;

import org.json.JSONException;

/** A music job that ResourceLoader.execute runs for a LoadTask. */
public interface BackgroundCall {
    Object run() throws IOException, InterruptedException, JSONException, ServiceException;
}
