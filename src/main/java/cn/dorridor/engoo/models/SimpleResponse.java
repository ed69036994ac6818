/*
 * Gson model for a reply that carries only a message and a status flag.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

public final class SimpleResponse {

    @Expose
    public String message;
    @Expose
    public boolean status;
}
