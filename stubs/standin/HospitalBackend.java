package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** Part of the stand-in server ({@link StandInServer}); not written yet. */
public class HospitalBackend implements StandInServer.Part {

    private final StandInServer server;

    public HospitalBackend(StandInServer server) {
        this.server = server;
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
