package com.valbenia.d3.slave;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.d3.D3PropertiesFacade;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.FullResyncRequest;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.communication.NotifyStopRequest;
import com.valbenia.d3.communication.NotifyStopResponse;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.communication.SubscribeRequest;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.UnregisterRequest;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationRequest;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsaProvider;
import com.valbenia.instance.BranchKey;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.directory.AuthenticationException;

import java.util.List;

import org.w3c.dom.Element;

public final class SlaveOutputServices {

    private final SlaveRepository _slaveRepository;

    private static final String[] sx = {decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars(""))};

    public SlaveOutputServices(final SlaveRepository slaveRepository) {
        this._slaveRepository = slaveRepository;
    }

    public synchronized SubscribeResponse subscribe(final List dataSourceNames) throws DataServicesException
    {
        return subscribe(dataSourceNames, false);
    }

    public synchronized SubscribeResponse subscribe(final List dataSourceNames, final boolean skipLogOutputBeanForTest) throws DataServicesException
    {
        String errorMessage;
        if (!hasSession())
        {
            errorMessage = SlaveOutputServices.sx[9] + D3PropertiesFacade.get_D3_Slave_Username_Property() + SlaveOutputServices.sx[12] + D3PropertiesFacade.get_D3_Slave_Password_Property() + "";
            return new SubscribeResponse(D3Constants.STATUS_EXCEPTION, errorMessage, dataSourceNames, null, null, null, null);
        }
        if (!isAdministrator())
        {
            errorMessage = SlaveOutputServices.sx[11] + D3PropertiesFacade.get_D3_Slave_Username_Property() + SlaveOutputServices.sx[10];
            return new SubscribeResponse(D3Constants.STATUS_EXCEPTION, errorMessage, dataSourceNames, null, null, null, null);
        }

        final SOAPCommunicationLayer slaveCommunicationLayer = this._slaveRepository.getSlaveCommunicationLayer();
        final SOAPCommunicationLayer masterCommunicationLayer = this._slaveRepository.getMasterCommunicationLayer();

        final SubscribeRequest request = new SubscribeRequest(this._slaveRepository.getRepositoryLabel(), this._slaveRepository.getRepositoryId(), _ProductInfo.getProductFullVersion(), slaveCommunicationLayer, dataSourceNames);
        if (!skipLogOutputBeanForTest)
        {
            D3Repository.logOutputBean(request, masterCommunicationLayer);
        }
        final Element element = DsaProvider.getClient().sendWithInfiniteTimeOut(masterCommunicationLayer, request);

        final SubscribeResponse response = new SubscribeResponse(element);
        D3Repository.logInputBean(response, masterCommunicationLayer);

        if (response.getStatus() != D3Constants.STATUS_EXCEPTION)
        {
            final MasterDesc md = new MasterDesc(response.getMasterBuild(), response.getMasterRepositoryId(), response.getMasterRepositoryLabel());
            this._slaveRepository.setMasterDesc(md);
        }
        return response;
    }

    public UnregisterResponse unregister()
    {
        UnregisterResponse resultResponse;
        try
        {
            String message;
            if (this._slaveRepository.getStatus() == D3SlaveStateImpl.UNAVAILABLE)
            {
                message = SlaveOutputServices.sx[7];
                VM.log.d3Info(message);
            }
            final UnregisterRequest request = new UnregisterRequest(this._slaveRepository.getRepositoryId());
            D3Repository.logOutputBean(request, this._slaveRepository.getMasterCommunicationLayer());
            final Element resultResponseData = DsaProvider.getClient().send(this._slaveRepository.getMasterCommunicationLayer(), request);
            resultResponse = new UnregisterResponse(resultResponseData);
            D3Repository.logInputBean(resultResponse, this._slaveRepository.getMasterCommunicationLayer());
            this._slaveRepository.switchStatusToUnavailable();
        }
        catch (final DataServicesException e)
        {
            final String message = SlaveOutputServices.sx[8] + e.getMessage();
            VM.log.d3Error(message, e);
            resultResponse = new UnregisterResponse(D3Constants.STATUS_EXCEPTION, message, e);
        }

        return resultResponse;
    }

    public synchronized WaitingInitializationResponse waitingInitialization(final String initDataSpaceName, final List<String> options) throws DataServicesException
    {
        final WaitingInitializationRequest request = new WaitingInitializationRequest(initDataSpaceName, this._slaveRepository.getRepositoryId(), this._slaveRepository.getMasterCommunicationLayer().getUserName(), options);
        D3Repository.logOutputBean(request, this._slaveRepository.getMasterCommunicationLayer());
        final Element element = DsaProvider.getClient().sendWithInfiniteTimeOut(this._slaveRepository.getMasterCommunicationLayer(), request);
        final WaitingInitializationResponse response = new WaitingInitializationResponse(element);
        D3Repository.logInputBean(response, this._slaveRepository.getMasterCommunicationLayer());
        return response;
    }

    public NotifyStopResponse notifyStop()
    {
        NotifyStopResponse response;
        try
        {
            final NotifyStopRequest request = new NotifyStopRequest(this._slaveRepository.getRepositoryId());
            D3Repository.logOutputBean(request, this._slaveRepository.getMasterCommunicationLayer());
            final Element resultResponseData = DsaProvider.getClient().send(this._slaveRepository.getMasterCommunicationLayer(), request);
            response = new NotifyStopResponse(resultResponseData);
            D3Repository.logInputBean(response, this._slaveRepository.getMasterCommunicationLayer());
        }
        catch (final DataServicesException e)
        {
            final String message = SlaveOutputServices.sx[6];
            VM.log.d3Error(message, e);
            response = new NotifyStopResponse(D3Constants.STATUS_EXCEPTION, message, e);
        }

        return response;
    }

    public FullResyncResponse fullResync(final BranchKey branchKey, final SynchronizationMode synchronizationMode, final long scheduledTime)
    {
        FullResyncResponse response;
        try
        {
            if (branchKey == null)
            {
                throw new IllegalArgumentException(SlaveOutputServices.sx[2]);
            }

            final AdaptationHome branch = this._slaveRepository.getRepository().lookupHome(branchKey);
            if (branch == null || !branch.isBranch())
            {
                throw new IllegalArgumentException(SlaveOutputServices.sx[0] + branchKey + SlaveOutputServices.sx[5]);
            }
            if (!this._slaveRepository.isD3Branch((BranchKey) branch.getKey()))
            {
                throw new IllegalArgumentException(SlaveOutputServices.sx[4] + branchKey + SlaveOutputServices.sx[1]);
            }
            final FullResyncRequest request = new FullResyncRequest(branchKey, this._slaveRepository.getRepositoryId(), synchronizationMode, scheduledTime);
            D3Repository.logOutputBean(request, this._slaveRepository.getMasterCommunicationLayer());
            final Element responseData = DsaProvider.getClient().send(this._slaveRepository.getMasterCommunicationLayer(), request);
            response = new FullResyncResponse(responseData);
            D3Repository.logInputBean(response, this._slaveRepository.getMasterCommunicationLayer());
        }
        catch (final Exception e)
        {
            final String message = SlaveOutputServices.sx[3];
            VM.log.d3Error(message, e);
            response = new FullResyncResponse(D3Constants.STATUS_EXCEPTION, UserMessage.createError(message), e);
        }

        return response;
    }

    private boolean hasSession()
    {
        final Session s = createSession();
        return s != null;
    }

    private boolean isAdministrator()
    {
        final Session s = createSession();
        return s != null && s.isUserInRole(Profile.ADMINISTRATOR);
    }

    private Session createSession()
    {
        final D3PropertiesFacade d3Props = VM.properties.getD3Properties();
        try
        {
            return this._slaveRepository.getRepository().createSessionFromLoginPassword(d3Props.getSlaveUsername(), d3Props.getSlavePassword());
        }
        catch (final AuthenticationException e)
        {
            return null;
        }
    }

    private static char[] toXorChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= 'R';
        }
        return chars;
    }

    private static String decode(final char[] sx) {
        for (int x = sx.length, i = 0; i < x; ++i) {
            final char[] sx2 = sx;
            final int n2 = i;
            final char c = sx2[n2];
            char c2 = '\0';
            switch (i % 5) {
                case 0: {
                    c2 = 'q';
                    break;
                }
                case 1: {
                    c2 = 'v';
                    break;
                }
                case 2: {
                    c2 = '\u0001';
                    break;
                }
                case 3: {
                    c2 = 'X';
                    break;
                }
                default: {
                    c2 = 'R';
                    break;
                }
            }
            final char c3 = (char)(c ^ c2);
            sx2[n2] = c3;
        }
        return new String(sx).intern();
    }
}
