/*
 * Validates a URL string by throwing IllegalArgumentException when it contains no :// or does not
 * start with http. It returns nothing when the string passes both checks.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

public class HttpUtil {

   public static void isLegalHttpUrl(String httpUrl){
       if (httpUrl.indexOf("://") == -1) {
           throw new IllegalArgumentException(httpUrl
                   + " is not an right http url,no '://'");
       }
       else if (!httpUrl.startsWith("http")) {
           throw new IllegalArgumentException(httpUrl
                   + " is not an right http url,no \"http\"");
       }
   }
}
