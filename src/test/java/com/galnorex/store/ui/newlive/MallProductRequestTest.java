/*
 * Sends the mall's product requests through the app's HTTP client to the stub backend, then checks
 * the JSON replies and the entities the screens parse from them. Before each test a new user is
 * signed in through MallRequests.signIn, which sets the static ticket and store id 1451 that every
 * request carries. The details helper asserts a zero error code and unwraps err_msg, so the tests
 * that use it work on the payload alone. Most other checks pass the raw body to
 * ResultManager.resolveEntity with an empty key and take the first element of the list it returns.
 */
package com.galnorex.store.ui.newlive;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.ProductController;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.ProductCommentListVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsCommentDataVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductVo;
import com.galnorex.store.ui.newlive.entity.ShopPersonalCenterYhqVo;
import com.galnorex.store.ui.newlive.entity.WholesaleListBean;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.galnorex.store.ui.newlive.MallRequests.json;
import static com.galnorex.store.ui.newlive.MallRequests.params;
import static com.galnorex.store.ui.newlive.MallRequests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MallProductRequestTest {

    /**
     * Each test gets a new user, and its ticket and store id go into ConstantValues, which the
     * params helper and the client read.
     */
    @Before
    public void signIn() throws Exception {
        MallRequests.signIn(Backend.use());
    }

    @After
    public void backToTheStore() {
        // StoreId is static and outlives a test, and anotherStoresRequestIsSentToThisStore sets it
        // to 999, so it is put back here for the next test.
        ConstantValues.StoreId = "1451";
    }

    /**
     * Posts SHOP_DETAILS with the current store id and fails the test on any nonzero code. Where
     * an error reply is expected, as for id 999 below, post directly instead of calling this.
     */
    private JsonObject details(String productId) throws Exception {
        JsonObject reply = json(post(ServiceUrlManager.SHOP_DETAILS, params("id", productId, "store_id", ConstantValues.StoreId)));
        // The product page compares the code through toString(), so only a numeric 0 shows the page.
        assertEquals("0", reply.get("err_code").toString());
        return reply.getAsJsonObject("err_msg");
    }

    @Test
    public void productPageParsesIntoTheScreensEntities() throws Exception {
        JsonObject page = details("101");
        // The product is read with Gson into the entity the screen uses. Its getters return
        // strings, so quantity, flags and ids are compared as text.
        ProductDetailsProductVo product = new Gson().fromJson(page.get("product"), ProductDetailsProductVo.class);
        assertEquals("80", product.getQuantity());
        assertEquals(2, product.getImages().size());
        assertEquals("0", product.getIs_collect());
        assertEquals("9002", product.getWholesale_product_id());
        // The page shows t3 on the "good" option and t1 on the "bad" one.
        ProductDetailsCommentDataVo counts = new Gson().fromJson(page.get("comment_data"), ProductDetailsCommentDataVo.class);
        assertEquals("1", counts.getT3());
        assertEquals("1", counts.getT1());
        assertEquals("1", counts.getT4());
        // The first entry of pay_btn_arr differs by product: self_buy for 101 and no_buy for 106,
        // so both kinds of button are covered.
        assertEquals("self_buy", page.getAsJsonArray("pay_btn_arr").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("no_buy", details("106").getAsJsonArray("pay_btn_arr").get(0).getAsJsonObject().get("type").getAsString());
        // An unknown id answers with code 1000. It is read as raw JSON because details() would
        // fail the test on it.
        JsonObject missing = json(post(ServiceUrlManager.SHOP_DETAILS, params("id", "999", "store_id", ConstantValues.StoreId)));
        assertEquals("1000", missing.get("err_code").toString());
    }

    @Test
    public void likingCountsOnceAndCanBeTakenBack() throws Exception {
        // The count is read before liking, so the check is a change of one and does not depend on
        // the starting number.
        int before = Integer.parseInt(details("103").getAsJsonObject("product").get("collect").getAsString());
        JsonObject liked = json(post(ServiceUrlManager.PRODUCT_LIKE, params("dataid", "103", "type", "1", "store_id", ConstantValues.StoreId)));
        assertEquals("0", liked.get("err_code").toString());
        JsonObject page = details("103").getAsJsonObject("product");
        assertEquals("1", page.get("is_collect").getAsString());
        assertEquals(before + 1, Integer.parseInt(page.get("collect").getAsString()));
        // The same like sent again by the same user is answered with error 1000.
        JsonObject twice = json(post(ServiceUrlManager.PRODUCT_LIKE, params("dataid", "103", "type", "1", "store_id", ConstantValues.StoreId)));
        assertEquals("1000", twice.get("err_code").toString());
        // PRODUCT_NOT_LIKE takes the same parameters as the like. Only is_collect is checked
        // afterwards, not the count.
        JsonObject undone = json(post(ServiceUrlManager.PRODUCT_NOT_LIKE, params("dataid", "103", "type", "1", "store_id", ConstantValues.StoreId)));
        assertEquals("0", undone.get("err_code").toString());
        assertEquals("0", details("103").getAsJsonObject("product").get("is_collect").getAsString());
    }

    @Test
    public void commentTabsFilterByScoreAndPictures() throws Exception {
        // The CHA tab of product 101 holds a single comment, with score 2. ResultManager turns the
        // whole body into a list, and its first element is the page.
        String bad = post(ServiceUrlManager.COMMENT_LIST, params("type", "PRODUCT", "data_id", "101", "tab", "CHA", "page", "1"));
        ProductCommentListVo badPage = new ResultManager<ProductCommentListVo>().resolveEntity(ProductCommentListVo.class, bad, "").get(0);
        assertEquals(1, badPage.getComment_list().size());
        assertEquals("2", badPage.getComment_list().get(0).getScore());
        // no_next_page here and next_page in the coupon test are the strings "true" and "false",
        // not booleans.
        assertEquals("true", badPage.getNo_next_page());
        // The picture tab sends has_image 1 besides the tab name. Its first comment carries one
        // attachment.
        String pictures = post(ServiceUrlManager.COMMENT_LIST, params("type", "PRODUCT", "data_id", "101", "tab", "IMAGE", "has_image", "1", "page", "1"));
        ProductCommentListVo picturePage = new ResultManager<ProductCommentListVo>().resolveEntity(ProductCommentListVo.class, pictures, "").get(0);
        assertEquals(1, picturePage.getComment_list().get(0).getAttachment_list().size());
    }

    @Test
    public void storeCouponsListOnlyThoseStillValid() throws Exception {
        String body = post(ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ, params("store_id", ConstantValues.StoreId, "page", "1"));
        ShopPersonalCenterYhqVo coupons = new ResultManager<ShopPersonalCenterYhqVo>().resolveEntity(ShopPersonalCenterYhqVo.class, body, "").get(0);
        assertEquals(2, coupons.getCoupon_list().size());
        assertEquals("501", coupons.getCoupon_list().get(0).getCoupon_id());
        assertEquals("false", coupons.getNext_page());
    }

    @Test
    public void buySheetOfAReservationAsksForTheReservationFields() throws Exception {
        // Product 104's buy sheet has three custom fields, the third of type date. The screen test
        // fills that field through a picker.
        String body = post(ServiceUrlManager.BUY_PRODUCT_MSG, params("product_id", "104", "store_id", ConstantValues.StoreId));
        BuyProductVo sheet = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, body, "").get(0);
        assertEquals(3, sheet.getCustom_field_list().size());
        assertEquals("date", sheet.getCustom_field_list().get(2).getField_type());
        // Product 102 has a price range, 59.00 to 69.00. A SKU's properties string joins id pairs
        // with colons and separates the pairs with semicolons.
        String tshirt = post(ServiceUrlManager.BUY_PRODUCT_MSG, params("product_id", "102", "store_id", ConstantValues.StoreId));
        BuyProductVo shirt = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, tshirt, "").get(0);
        assertEquals("59.00", shirt.getProduct().getMin_price());
        assertEquals("69.00", shirt.getProduct().getMax_price());
        assertEquals("2:21;3:31", shirt.getSku_list().get(0).getProperties());
        assertEquals("尺码", shirt.getProperty_list().get(1).getName());
    }

    @Test
    public void anotherStoresRequestIsSentToThisStore() throws Exception {
        // The request is sent for store 999 and answered with 30001. For that reply resolveEntity
        // returns null rather than an empty list. The last assert passes only if the request or
        // the parse puts StoreId back to 1451, because @After runs only after it.
        ConstantValues.StoreId = "999";
        String body = post(ServiceUrlManager.SHOP_DETAILS, params("id", "101", "store_id", ConstantValues.StoreId));
        assertEquals("30001", json(body).get("err_code").toString());
        List<ProductDetailsProductVo> none = new ResultManager<ProductDetailsProductVo>().resolveEntity(ProductDetailsProductVo.class, body, "");
        assertNull(none);
        assertEquals("1451", ConstantValues.StoreId);
    }

    @Test
    public void wholesaleShopSortsByPrice() throws Exception {
        // Holds either the bean or the error string. If onFailure fires, the test fails with a
        // ClassCastException at the cast below instead of waiting forever.
        AtomicReference<Object> reply = new AtomicReference<>();
        // Calls the controller for shop 88, sorted by price_asc, page 1. The callback arrives
        // later, so Backend.await polls until the reference has been set.
        new ProductController().getPresaleDetail("88", "price_asc", 1, new IServiece.IWholeList() {
            @Override
            public void onSuccess(WholesaleListBean shop) {
                reply.set(shop);
            }

            @Override
            public void onFailure(String error) {
                reply.set(error);
            }
        });
        Backend.await(() -> reply.get() != null);
        WholesaleListBean shop = (WholesaleListBean) reply.get();
        // With price_asc, 9003 comes first and 9001 third, so the list holds at least three
        // products.
        assertEquals("9003", shop.getProduct_list().get(0).getProduct_id());
        assertEquals("9001", shop.getProduct_list().get(2).getProduct_id());
        assertEquals(false, shop.isNext_page());
        assertEquals("云岭咖啡供货商", shop.getWholesale_store().getName());
    }
}
