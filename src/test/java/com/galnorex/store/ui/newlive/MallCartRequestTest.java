/*
 * Tests the mall cart against the stub server. Before each test the server is selected and
 * MallRequests signs a user in. Each test then adds products in one of two ways: by posting
 * ADD_ORDER directly, or through PublicController.addOrderMsg as a live room does. It reads the
 * cart back through ProductController, and changes, pays for or deletes lines by posting the cart
 * endpoints. The cart calls need the ticket set at sign-in; the last test clears it and expects
 * the not-logged-in error.
 */
package com.galnorex.store.ui.newlive;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.ProductController;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingCustomFieldListVo;
import com.galnorex.store.ui.newlive.entity.ShoppingCartListVo;
import com.galnorex.store.ui.newlive.entity.ShoppingCartVo;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static com.galnorex.store.ui.newlive.MallRequests.json;
import static com.galnorex.store.ui.newlive.MallRequests.params;
import static com.galnorex.store.ui.newlive.MallRequests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallCartRequestTest {

    /**
     * The server returned by Backend.use is kept so tests can reach its state if needed.
     */
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.use();
        MallRequests.signIn(server);
    }

    /** The cart as the cart screen loads it. */
    private ShoppingCartVo cart() throws Exception {
        // The holder is typed Object because success stores a ShoppingCartVo and failure stores
        // the error text.
        AtomicReference<Object> reply = new AtomicReference<>();
        new ProductController().getShopCartList(new IServiece.IShoppingCart() {
            @Override
            public void onSuccess(ShoppingCartVo vo) {
                reply.set(vo);
            }

            @Override
            public void onFailure(String error) {
                reply.set(error);
            }
        });
        Backend.await(() -> reply.get() != null);
        // If the request failed, the stored String makes this cast throw ClassCastException, which
        // fails the test with the server's error in view.
        return (ShoppingCartVo) reply.get();
    }

    /** Adds to the cart as a live room's buy sheet does: each field as custom[i], a JSON text. */
    private String addFromLiveRoom(String productId, String skuId, String quantity, List<OpenGroupBuyingCustomFieldListVo> fields) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // An empty first argument and the given custom fields are passed the way a live room's buy
        // sheet sends them; "added" is recorded only when the controller asks to show the cart
        // button.
        new PublicController().addOrderMsg("", productId, skuId, quantity, fields, new IServiece.IShowCartBtn() {
            @Override
            public void showCartBtn() {
                reply.set("added");
            }

            @Override
            public void onFailure(String error) {
                reply.set(error);
            }
        });
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    private JsonObject addToCart(String productId, String skuId, String quantity, String... custom) throws Exception {
        java.util.Map<String, Object> p = params("store_id", ConstantValues.StoreId, "product_id", productId, "sku_id", skuId,
                "quantity", quantity, "send_other", "0", "is_add_cart", "1");
        for (int i = 0; i < custom.length; i += 2) {
            // custom holds name/value pairs, so pair k becomes custom[k]; for example {"a","b"}
            // gives custom[0][name]=a, custom[0][type]=text, custom[0][value]=b.
            p.put("custom[" + i / 2 + "][name]", custom[i]);
            p.put("custom[" + i / 2 + "][type]", "text");
            p.put("custom[" + i / 2 + "][value]", custom[i + 1]);
        }
        return json(post(ServiceUrlManager.ADD_ORDER, p));
    }

    @Test
    public void addedProductsShowInTheCartAndTheirQuantityChangesWithinStockAndQuota() throws Exception {
        // err_code is checked with toString(), which only gives "0" for a JSON number; a string
        // "0" would print with quotes.
        assertEquals("0", addToCart("102", "1021", "2").get("err_code").toString());
        // Adding the same product and sku again merges into one line, so the cart shows one line
        // with 2 + 1 = 3.
        assertEquals("0", addToCart("102", "1021", "1").get("err_code").toString());

        ShoppingCartVo cart = cart();
        assertEquals(1, cart.getNow_physical_product_list().size());
        ShoppingCartListVo line = cart.getCart_list().get(0);
        assertEquals(3, line.getPro_num());
        assertEquals("59.00", line.getPro_price());
        assertEquals("颜色", line.getSku_data().get(0).getName());
        assertEquals("白色", line.getSku_data().get(0).getValue());
        assertEquals("M", line.getSku_data().get(1).getValue());

        // Asking for 21 is refused with code 1000 for stock, and 6 is refused for the limit of 5
        // per person; 4 passes both checks.
        JsonObject tooMany = json(post(ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params("cart_id", line.getPigcms_id(),
                "sku_id", line.getSku_id(), "product_id", line.getProduct_id(), "number", "21")));
        assertEquals("1000", tooMany.get("err_code").toString());
        assertEquals("库存不足", tooMany.get("err_msg").getAsString());
        JsonObject overQuota = json(post(ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params("cart_id", line.getPigcms_id(),
                "sku_id", line.getSku_id(), "product_id", line.getProduct_id(), "number", "6")));
        assertEquals("每人限购5件", overQuota.get("err_msg").getAsString());
        JsonObject changed = json(post(ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params("cart_id", line.getPigcms_id(),
                "sku_id", line.getSku_id(), "product_id", line.getProduct_id(), "number", "4")));
        assertEquals("0", changed.get("err_code").toString());
        assertEquals(4, cart().getCart_list().get(0).getPro_num());
    }

    @Test
    public void afterAnotherStoresRoomTheCartIsAskedOfThisStoreAgain() throws Exception {
        assertEquals("0", addToCart("102", "1021", "1").get("err_code").toString());
        // The store id is changed to another store before the cart loads; the test expects one
        // line from store 1451 and StoreId back at 1451 afterwards.
        ConstantValues.StoreId = "1452";
        assertEquals(1, cart().getCart_list().size());
        assertEquals("1451", ConstantValues.StoreId);
    }

    @Test
    public void checkingOutLinesMakesAnOrderAndTakesThemOutOfTheCart() throws Exception {
        // Product 103 needs a text field, so adding it without one is refused with a message
        // asking for it.
        JsonObject noMessage = addToCart("103", "", "1");
        assertEquals("请填写刻字内容", noMessage.get("err_msg").getAsString());
        OpenGroupBuyingCustomFieldListVo field = new Gson().fromJson("{\"field_name\":\"刻字内容\",\"field_type\":\"text\"}",
                OpenGroupBuyingCustomFieldListVo.class);
        // The text is set on a field parsed from JSON, the form the live room's buy sheet holds,
        // before it is passed to addOrderMsg.
        field.setEditContent("生日快乐");
        assertEquals("added", addFromLiveRoom("103", "", "1", Collections.singletonList(field)));
        // Product 106 is out of stock; the failure text reaches the callback as a JSON string,
        // still in quotes.
        assertEquals("\"库存不足\"", addFromLiveRoom("106", "", "1", new ArrayList<OpenGroupBuyingCustomFieldListVo>()));
        assertEquals("0", addToCart("101", "1011", "2").get("err_code").toString());
        List<ShoppingCartListVo> lines = cart().getCart_list();
        // Two lines remain: 103 and 101. The refused 106 was never added.
        assertEquals(2, lines.size());

        JsonObject paid = json(post(ServiceUrlManager.PAY_SHOP_CART, params("store_id", ConstantValues.StoreId,
                "cart_id[0]", lines.get(1).getPigcms_id())));
        assertEquals("0", paid.get("err_code").toString());
        // The cart screen strips the quotes of err_msg's JSON text to get the order number.
        String text = paid.get("err_msg").toString();
        // The quotes are removed from the JSON text: a 25-character quoted value gives a
        // 23-character order number starting with PIG.
        String orderNo = text.substring(1, text.length() - 1);
        assertEquals(23, orderNo.length());
        assertTrue(orderNo.startsWith("PIG"));
        List<ShoppingCartListVo> left = cart().getCart_list();
        assertEquals(1, left.size());
        assertEquals("103", left.get(0).getProduct_id());
        assertEquals(1, left.get(0).getPro_num());

        JsonObject deleted = json(post(ServiceUrlManager.DELETE_PRODUCT, params("store_id", ConstantValues.StoreId,
                "cart_id[0]", left.get(0).getPigcms_id())));
        assertEquals("0", deleted.get("err_code").toString());
        // After the last line is deleted, the physical product list is empty.
        assertTrue(cart().getNow_physical_product_list().isEmpty());
    }

    @Test
    public void withoutATicketTheCartIsRefusedAsNotLoggedIn() throws Exception {
        ConstantValues.ticket = "";
        String body = post(ServiceUrlManager.SHOP_CART_LIST, params("store_id", ConstantValues.StoreId));
        assertEquals("10000", json(body).get("err_code").toString());
        // The 10000 reply does not resolve, so resolveEntity returns null, which the cart screen
        // treats as no data.
        assertNull(new ResultManager<ShoppingCartVo>().resolveEntity(ShoppingCartVo.class, body, ""));
    }
}
