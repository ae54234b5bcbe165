package cn.org.bjca.signet;

/**
 * Called by NetCheckTask once the service is reachable: the screen then handles its request.
 */
public interface IReqProcess {

	void reqProcess();
}
