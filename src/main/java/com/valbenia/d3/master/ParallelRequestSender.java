/*
 * Sends one request to each of several slave repositories, each on its own thread, and sorts the
 * slaves by outcome. The factory builds one RequestThread per map entry. execute starts them, then
 * joins each in turn. A slave goes into the succeeded set when its thread caught no exception and
 * got a response whose status is OK, and into the failed set otherwise. Callers read the two sets
 * after execute returns; they are plain HashSets filled only by the thread that called execute.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.StandardRequest;
import com.valbenia.d3.communication.StandardResponse;
import com.valbenia.dataservices.impl.DsaProvider;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

final class ParallelRequestSender {

    /**
     * Keyed by slave and fixed at construction, so execute starts and joins exactly the threads
     * built there.
     */
    private final Map<MdpSlave, RequestThread> threads;
    private final Set<MdpSlave> successfulSlaves;
    private final Set<MdpSlave> failedSlaves;
    
    protected static final ParallelRequestSender create(Map<MdpSlave, StandardRequest> targets) {
        return new ParallelRequestSender(targets);
    }
    
    private ParallelRequestSender(Map<MdpSlave, StandardRequest> targets) {
        // When MasterRepository.stopAfterFirst is set, the loop stops after the first map entry,
        // so only one thread is built; with a HashMap, which entry comes first is not defined.
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;
        
        successfulSlaves = new HashSet<MdpSlave>();
        failedSlaves = new HashSet<MdpSlave>();
        
        Map<MdpSlave, RequestThread> map = new HashMap<MdpSlave, ParallelRequestSender.RequestThread>();
        for (Map.Entry<MdpSlave, StandardRequest> entry : targets.entrySet()) {
            MdpSlave slave = entry.getKey();
            StandardRequest request = entry.getValue();
            // Building a RequestThread only creates its Thread object; no request is sent until
            // execute starts it.
            RequestThread thread = new RequestThread(slave, request);

            map.put(slave, thread);
            
            if (stopAfterFirst) {
                break;
            }
        }
        
        this.threads = map;
    }
    
    protected void execute() {
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;

        // All threads are started before any is joined so the requests run at the same time;
        // joining inside this loop would send them one after another.
        for (RequestThread thread : threads.values()) {
            thread.start();
            
            if (stopAfterFirst) {
                break;
            }
        }
        // join establishes happens-before with the finished thread, so the response and exception
        // fields written in run are visible when read below.
        for (MdpSlave slave : threads.keySet()) {
            RequestThread thread = threads.get(slave);
            thread.join();
            
            // A missing response counts as failure even without an exception, so isStatusOK is
            // never called on null.
            boolean succeeded = (thread.getException() == null) && (thread.getResponse() != null) && thread.getResponse().isStatusOK();
            
            if (succeeded) {
                successfulSlaves.add(slave);
                if (stopAfterFirst) {
                    failedSlaves.add(slave);
                }
            } else {
                failedSlaves.add(slave);
            }
            
            if (stopAfterFirst) {
                break;
            }
        }
    }

    /**
     * Returns the live set rather than a copy; it stays empty until execute has run.
     */
    protected Set<MdpSlave> getSucceededSlaves() {
        return successfulSlaves;
    }
    
    protected Set<MdpSlave> getFailedSlaves() {
        return failedSlaves;
    }
    
    /**
     * Runnable that owns its own Thread; run sets either response or exception, never both, and
     * the owner reads them only after join.
     */
    private class RequestThread implements Runnable {
        
        private final StandardRequest request;
        private final MdpSlave slave;
        private final Thread thread;
        private StandardResponse response = null;
        private Exception exception = null;
        
        private static final String[] encodedStrings = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
        };
        
        private RequestThread(MdpSlave slave, StandardRequest request) {
            this.request = request;
            this.slave = slave;
            // Naming the thread after the request's root element and the slave label makes the
            // threads tell apart in logs and thread dumps.
            thread = new Thread(this, encodedStrings[1] + request.getRootElementName() +  "" + slave.getRepositoryLabel());
        }
        
        private void start() {
            thread.start();
        }
        
        /**
         * An interrupt while waiting is logged and not rethrown, so the caller goes on to read
         * whatever fields are set at that point.
         */
        private void join() {
            try {
                thread.join();
            } catch (InterruptedException e) {
                VM.log.d3Error(encodedStrings[0], e);
            }
        }
        
        private StandardResponse getResponse() {
            return response;
        }
        
        private Exception getException() {
            return exception;
        }

        /**
         * Logs the outgoing request, sends it over the slave's communication layer, then builds
         * the typed response by reflection from the reply Element. Any failure along the way,
         * including a response class without a public constructor taking an Element, is logged
         * with the request and slave and kept in exception instead of propagating.
         */
        public void run() {
            try {
                D3Repository.logOutputBean(request, slave.getCommunicationLayer());
                
                Element response = DsaProvider.getClient().send(slave.getCommunicationLayer(), request);
                
                // The request names its own response class, which must declare a public
                // constructor with a single Element parameter.
                Constructor<?> constructor = request.getResponseClass().getConstructor(Element.class);
                StandardResponse r = (StandardResponse) constructor.newInstance(response);
                
                D3Repository.logInputBean(r, slave.getCommunicationLayer());
                
                // Assigned only after the response has been logged, so a logging failure leaves
                // response null and records the exception.
                this.response = r;
            } catch (Exception e) {
                VM.log.d3Error(encodedStrings[2] +request.getRootElementName()+  encodedStrings[3] + slave.getRepositoryLabel() +  "", e);
                exception = e;
            }
        }

        private static char[] toXorChars(String raw) {
            char[] rawChars = raw.toCharArray();

            if(rawChars.length < 2)
                rawChars[0] ^= 'S';
            return rawChars;
        }

        // XOR-decodes an obfuscated string literal with a five-character key
        private static String decodeString(char aChars[]) {
            for(int i = 0; i < aChars.length; i++) {
                switch(i % 5) {
                case 0: // '\0'
                    aChars[i] ^= '.';
                    break;
                case 1: // '\001'
                    aChars[i] ^= 'C';
                    break;
                case 2: // '\002'
                    aChars[i] ^= ';';
                    break;
                case 3: // '\003'
                    aChars[i] ^= '8';
                    break;
                default:
                    aChars[i] ^= 'S';
                    break;
                }
            }

            return (new String(aChars)).intern();
        }
    }

}
