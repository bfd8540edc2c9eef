/*
 * Builds immutable request objects that pair a method name with a Parameter holding an app id, an
 * optional action and an ordered list of product ids. Both classes have private constructors, so
 * instances come only from the static factories, and callers read the public final fields
 * directly.
 */
package com.solmerex.chargemodule.pdu;

import java.util.ArrayList;
import java.util.List;

public class CommandRequest {
    
    public final String method;
    
    public final Parameter param;
    
    private CommandRequest(final String method, Parameter param) {
        this.method = method;
        this.param = param;
    }
    
    public static CommandRequest makeRequest(final String method, Parameter param) {
        return new CommandRequest(method, param);
    }
    
    public static class Parameter {
        public final String appid;
        
        public final String action;
        
        /**
         * Filled once by the constructor in argument order, and left empty when the id array is
         * null. The reference is final, but the list contents can still be changed afterwards.
         */
        public final List<String> product_id = new ArrayList<String>();
        
        private Parameter(final String _appid, final String _action, final String... _pids) {
            appid       = _appid;
            action      = _action;
            
            if(null != _pids) {
                for(String s : _pids) {
                    product_id.add(s);
                }
            }
        }
        
        /**
         * Here action stays null.
         */
        private Parameter(final String _appid, final String... _pids) {
            appid       = _appid;
            action      = null;
            
            if(null != _pids) {
                for(String s : _pids) {
                    product_id.add(s);
                }
            }
        }
        
        public static Parameter makeParam(String appid, String... pids) {
            return new Parameter(appid, pids);
        }
        
        /**
         * A call with three plain strings, such as makeParam("a", "b", "c"), resolves to the
         * varargs overload above, so "b" becomes a product id rather than an action. To set an
         * action, pass the ids as a String[].
         */
        public static Parameter makeParam(String appid, String action, String[] pids) {
            return new Parameter(appid, action, pids);
        }
    };

    
}
