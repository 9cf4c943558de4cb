// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id): the answer of
// FirebaseInstanceId.getInstanceId(), holding this device's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
