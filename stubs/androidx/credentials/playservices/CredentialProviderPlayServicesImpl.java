// Stand-in for the Google sign-in service behind Credential Manager (the Play services credential
// provider, androidx.credentials.playservices), which can't be had here. Below API 34 Credential
// Manager finds it the way it finds that provider, by this class name in the manifest meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY; from API 34 it asks the platform's credential
// service, which under Robolectric is shadowed to hand the request here (src/test/.../shadows/
// ShadowCredentialManager, registered in robolectric.properties). It answers a request for a Google ID token
// (GetGoogleIdOption or GetSignInWithGoogleOption) with a GoogleIdTokenCredential for a local
// account: the device's first Google account (AccountManager, type com.google), else
// <user.name>@localhost. There is no consent screen, so that account counts as authorized. The ID
// token is an unsigned JWT: {"iss":"https://accounts.google.com","aud":<server client id>,
// "sub":<number derived from the email>,"email","email_verified":true,"name","iat","exp"[,"nonce"]}.
// A request without a Google ID option gets NoCredentialException.
package androidx.credentials.playservices;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

    private final Context context;

    public CredentialProviderPlayServicesImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            String serverClientId;
            String nonce;
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) {
                GetGoogleIdOption googleId = option instanceof GetGoogleIdOption ? (GetGoogleIdOption) option
                        : GetGoogleIdOption.createFrom(option.getRequestData());
                serverClientId = googleId.getServerClientId();
                nonce = googleId.getNonce();
            } else if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL.equals(option.getType())) {
                GetSignInWithGoogleOption siwg = option instanceof GetSignInWithGoogleOption ? (GetSignInWithGoogleOption) option
                        : GetSignInWithGoogleOption.createFrom(option.getRequestData());
                serverClientId = siwg.getServerClientId();
                nonce = siwg.getNonce();
            } else {
                continue;
            }
            GoogleIdTokenCredential credential = signIn(serverClientId, nonce);
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            return;
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No Google ID option in the request")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported here")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    private GoogleIdTokenCredential signIn(String serverClientId, String nonce) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        String email = accounts.length > 0 ? accounts[0].name : System.getProperty("user.name", "user") + "@localhost";
        String name = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        String sub = Long.toUnsignedString(email.toLowerCase().hashCode() & 0xffffffffL | 0x1000000000000000L);
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", serverClientId)
                    .put("sub", sub)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name)
                    .put("iat", now)
                    .put("exp", now + 3600);
            if (nonce != null) {
                payload.put("nonce", nonce);
            }
            String idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(payload.toString()) + ".";
            return new GoogleIdTokenCredential.Builder()
                    .setId(email)
                    .setIdToken(idToken)
                    .setDisplayName(name)
                    .setGivenName(name)
                    .build();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
