import java.util.Hashtable;

/*
 * Stand-in for the ad SDK's class, which no package registry serves. It shows no ad: the
 * start ad hands straight on to the MIDlet's splash, and the end ad ends the MIDlet.
 */

public class VSERV_BCI_CLASS_000 {

	MyMidlet midlet;

	public VSERV_BCI_CLASS_000(MyMidlet midlet, Hashtable config){

		this.midlet = midlet;

	}//VSERV_BCI_CLASS_000()

	public void showAtStart(){

		midlet.VSERV_BCI_orgApp_Start_000();
		midlet.VSERV_BCI_orgApp_Start_001();

	}//showAtStart()

	public void showAtEnd(){

		midlet.notifyDestroyed();

	}//showAtEnd()

}//class VSERV_BCI_CLASS_000
