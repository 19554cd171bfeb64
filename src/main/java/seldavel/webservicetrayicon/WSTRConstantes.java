/*
 * Shared constants: a default user icon, four operation types in full and two-letter forms, and
 * four response states, all implicitly public static final as interface fields.
 */
package seldavel.webservicetrayicon;

import javax.swing.ImageIcon;

public interface WSTRConstantes {

  /**
   * Loaded once when the interface is first initialised, through WebServiceTrayIcon.loadImage.
   */
  ImageIcon defaultUserIcon = new ImageIcon(WebServiceTrayIcon.loadImage("Usuarios32.gif"));
  

  public final static String TIPO_OP_SOLO_TARJETA = "SOLO TARJETA";
  
  public final static String TIPO_OP_DOC_UNICO = "DOCUMENTO UNICO";
  
  public final static String TIPO_OP_VOL_MEDICO = "VOLANTE MEDICO";
  
  public final static String TIPO_OP_VOL_CLINICO = "VOLANTE CLINICO";
  
  //Tipos Operacion en Reducido
  public final static String TIPO_OP_SOLO_TARJETA_REDUC = "ST";
  
  /**
   * Each two-letter code pairs with the full name in the same order above.
   */
  public final static String TIPO_OP_DOC_UNICO_REDUC = "DU";
  
  public final static String TIPO_OP_VOL_MEDICO_REDUC = "VM";
  
  public final static String TIPO_OP_VOL_CLINICO_REDUC = "VC";
  
  public final static String OP_RESPONSE_AUTORIZADA = "AUTORIZADA";
  
  public final static String OP_RESPONSE_ERROR =  "ERROR";
  
  public final static String OP_RESPONSE_DENEGADA = "DENEGADA";
  
  public final static String OP_RESPONSE_ANULADA = "ANULADA";

}
