// Replacement for the app's API server (outside code), run in-process. It keeps its data in
// memory, loaded from a JSON file (stubs/data/api-server.json, or the file the system property
// "api.server.data" names), and answers each action as {"code", "msg", "data"}; code 0 is success.
package com.cytavel.corebundle.net.server;

import com.cytavel.common.util.JsonUtils;
import com.cytavel.userbundle.pay.BillingStandIn;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ApiServer {
    private static ApiServer instance;

    private final JsonNode faultTypes;
    private final ObjectNode account;
    private final Set<String> reportedRides = new HashSet<>();
    private final Map<String, List<JsonNode>> received = new HashMap<>();

    private ApiServer(JsonNode data) {
        faultTypes = data.path("faultTypes");
        account = (ObjectNode) data.get("account");
    }

    public static synchronized ApiServer getInstance() {
        if (instance == null) {
            String path = System.getProperty("api.server.data", "stubs/data/api-server.json");
            try {
                String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                instance = new ApiServer(JsonUtils.fromJson(json, JsonNode.class));
            } catch (IOException e) {
                throw new IllegalStateException("API server data not readable: " + path, e);
            }
        }
        return instance;
    }

    /**
     * Drops what the server was told; the next call loads its data file again.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * The requests received under an action, oldest first.
     */
    public synchronized List<JsonNode> received(String action) {
        List<JsonNode> list = received.get(action);
        return list == null ? new ArrayList<JsonNode>() : new ArrayList<>(list);
    }

    public synchronized String handle(String action, String requestJson) {
        JsonNode request = JsonUtils.fromJson(requestJson, JsonNode.class);
        if (!received.containsKey(action)) {
            received.put(action, new ArrayList<JsonNode>());
        }
        received.get(action).add(request);
        switch (action) {
            case "user.fault.typeList":
                return answer(0, null, faultTypes.path("bike"));
            case "user.ev.fault.typeList":
                return answer(0, null, faultTypes.path("ebike"));
            case "user.fault.report":
            case "user.ev.fault.report":
                boolean first = reportedRides.add(request.path("rideId").asText());
                return answer(0, null, JsonNodeFactory.instance.numberNode(first ? 0 : 511));
            case "user.ride.report":
                return answer(0, null, null);
            case "user.account.fundsInfo":
                return answer(0, null, account);
            case "user.deposit.preOrder":
                return preOrder(request);
            case "user.deposit.aliPayAgreementPreOrder":
                int code = BillingStandIn.pay("noPassword", 0, request.path("amount").asText());
                return answer(code, BillingStandIn.message(code), null);
            case "user.zmxy.aliPayAgreementUnSign":
                if (!account.path("aliPayAgreementOpen").asBoolean()) {
                    return answer(409, "No agreement to end", null);
                }
                account.put("aliPayAgreementOpen", false);
                return answer(0, null, null);
            default:
                return answer(404, "Unknown action " + action, null);
        }
    }

    private String preOrder(JsonNode request) {
        String amount = request.path("amount").asText();
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return answer(400, "Invalid amount", null);
        }
        ObjectNode order = JsonNodeFactory.instance.objectNode();
        order.put("orderNo", UUID.randomUUID().toString());
        order.put("amount", amount);
        order.put("type", request.path("type").asInt());
        return answer(0, null, order);
    }

    private static String answer(int code, String msg, JsonNode data) {
        ObjectNode response = JsonNodeFactory.instance.objectNode();
        response.put("code", code);
        response.put("msg", msg);
        if (data != null) {
            response.put("data", data);
        }
        return response.toString();
    }
}
