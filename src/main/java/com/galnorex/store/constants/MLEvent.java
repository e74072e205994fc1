/*
 * Event classes. The field-less ones act as markers for login, logout, payment success and goods
 * added to the cart, while the others carry location, QR code, ad, payment-result or city values.
 * Payload fields are set only through constructors and have no setters. MLUserConfig posts
 * LoginEvent through EventBus after it stores a token.
 */
package com.galnorex.store.constants;

public class MLEvent {
    /**
     * Posted by MLUserConfig.setUserToken when isNotify is true, after the token and expiry have
     * been written.
     */
    public static class LoginEvent {
    }

    public static class LogoutEvent {
    }

    /**
     * Built either from coordinates or from a city name, and the fields not passed keep their
     * defaults. A city-only event therefore reports lat and lon as "0.0", and a coordinate event
     * has a null city.
     */
    public static class LocationEvent {
        private double lat;
        private double lon;
        private String city;

        public LocationEvent(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public LocationEvent(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        /**
         * String.valueOf renders the stored double, so 31.5 becomes "31.5".
         */
        public String getLat() {
            return String.valueOf(lat);
        }

        public String getLon() {
            return String.valueOf(lon);
        }
    }

    public static class LocationCityEvent {
        private String city;

        public String getCity() {
            return city;
        }

        public LocationCityEvent(String city) {
            this.city = city;
        }
    }

    public static class QrcodeEvent {
        private String rate;
        private String level;

        public String getRate() {
            return rate;
        }

        public String getLevel() {
            return level;
        }

        public QrcodeEvent(String rate,String level) {
            this.rate = rate;
            this.level = level;
        }
    }

    public static class AdsEvent {
        private int type;

        public int getType() {
            return type;
        }

        public String getMstime() {
            return mstime;
        }

        public String getCount() {
            return count;
        }

        private String count;
        private String mstime;

        /**
         * count and mstime are kept as the strings given, while type is an int.
         */
        public AdsEvent(String count, String mstime, int type) {
            this.count = count;
            this.mstime = mstime;
            this.type = type;
        }
    }

    public static class PaymentEvent {
        public int getErrCode() {
            return errCode;
        }

        private int errCode;

        public PaymentEvent(int errCode) {
            this.errCode = errCode;
        }
    }

    public static class PaymentSucEvent {
    }

    public static class GoodsToCartEvent{

    }

    public static class ShowTradeButtonEvent {
        private String city;

        public String getCity() {
            return city;
        }

        public ShowTradeButtonEvent(String city) {
            this.city = city;
        }
    }
}
