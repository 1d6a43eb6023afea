/*
 * Receives a PageInfo; ScriptResultCallback calls it after handling a script value.
 */
package com.lt.app;

interface ResultListener {
    void onResult(PageInfo pageInfo);
}
