package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Part of the stand-in server ({@link StandInServer}); not written yet. */
public class SigningServer implements StandInServer.Part {

    private final StandInServer server;
    /** Sign jobs by business id (the hospital backend's uniqueId): the data to sign. */
    private final Map<String, String> signJobs = new ConcurrentHashMap<>();

    public SigningServer(StandInServer server) {
        this.server = server;
    }

    /** Called by the hospital backend when a pharmacist's approval (state 2) needs a signature. */
    public void addSignJob(String businessId, String data) {
        signJobs.put(businessId, data);
    }

    @Override
    public String[] hosts() {
        return new String[0];
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.reply(exchange, 404, "text/plain", "not written yet");
    }
}
