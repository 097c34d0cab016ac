package launchdarkly.config;

import static org.junit.Assert.assertEquals;

import com.launchdarkly.sdk.LDContext;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ClientConfigTest {

    @Test
    public void aConfigKeepsItsConnectionOptionsAsTheyWereWhenTaken() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("stream", true);
        ConfigSnapshot options = new ConfigSnapshot(2, attributes);
        ClientConfig config = new ClientConfig("mob-key", null, null, null, null, "5.1.0", true,
                LDContext.create("user-1"), options, false, null, null, false);

        attributes.put("stream", false);
        attributes.put("polling", 30);

        assertEquals(Map.of("stream", true), config.connectionOptions.attributes);
    }
}
