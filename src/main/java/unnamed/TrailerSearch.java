package unnamed;

import java.io.IOException;

import org.json.JSONException;

public class TrailerSearch {
    public final AccountState repository;
    public final int kind;

    public TrailerSearch(AccountState repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    public Object find(String query) throws IOException, JSONException {
        throw new UnsupportedOperationException("pending: browse");
    }
}
