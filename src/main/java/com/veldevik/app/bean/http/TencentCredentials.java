/*
 * Holds a temporary secret id, a secret key and a session token.
 */
package com.veldevik.app.bean.http;

public class TencentCredentials {

    public String TmpSecretId;
    public String TmpSecretKey;
    public String Token;

}
