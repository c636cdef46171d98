/*
 * Shadows CredentialManager.getCredential on API 34 and above. The platform request is rebuilt as
 * a Jetpack request and handed to CredentialProviderPlayServicesImpl. Its result or error is then
 * turned back into the platform types and passed to the caller's receiver. Each option keeps its
 * type, retrieval and candidate data, system-provider flag and allowed providers, and the request
 * keeps its origin and data.
 */
package com.veldevik.app.shadows;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for the platform's credential service (API 34+), which Credential Manager asks first and
 * which has no providers under Robolectric: it hands each request to the stand-in Google sign-in
 * service (stubs/androidx/credentials/playservices/CredentialProviderPlayServicesImpl) and returns
 * its answer in the platform's form.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {

    /**
     * The cancellation signal and executor pass through unchanged, so the provider decides where
     * the callback runs and whether it is cancelled.
     */
    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        List<androidx.credentials.CredentialOption> options = new ArrayList<>();
        for (CredentialOption option : request.getCredentialOptions()) {
            // Options are rebuilt one by one, in the order the request lists them.
            options.add(androidx.credentials.CredentialOption.Companion.createFrom(option.getType(),
                    option.getCredentialRetrievalData(), option.getCandidateQueryData(),
                    option.isSystemProviderRequired(), option.getAllowedProviders()));
        }
        androidx.credentials.GetCredentialRequest jetpackRequest =
                androidx.credentials.GetCredentialRequest.Companion.createFrom(options, request.getOrigin(), request.getData());
        new CredentialProviderPlayServicesImpl(context).onGetCredential(context, jetpackRequest, cancellationSignal, executor,
                new CredentialManagerCallback<androidx.credentials.GetCredentialResponse,
                        androidx.credentials.exceptions.GetCredentialException>() {
                    @Override
                    public void onResult(androidx.credentials.GetCredentialResponse response) {
                        androidx.credentials.Credential credential = response.getCredential();
                        // Only the credential's type and data bundle cross over into the platform
                        // response.
                        callback.onResult(new GetCredentialResponse(new Credential(credential.getType(), credential.getData())));
                    }

                    @Override
                    public void onError(androidx.credentials.exceptions.GetCredentialException e) {
                        // String.valueOf turns a missing error message into the text "null"
                        // instead of passing null on.
                        callback.onError(new GetCredentialException(e.getType(), String.valueOf(e.getErrorMessage())));
                    }
                });
    }
}
