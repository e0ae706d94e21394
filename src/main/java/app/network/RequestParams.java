package app.network;

import app.api.ApiCredentials;

/** The request fields that screens build and tasks send; read by the tasks as ApiCredentials. */
public class RequestParams extends ApiCredentials {
}
