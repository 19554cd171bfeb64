/*
 * Fixes the type of operation to WSTRConstantes.TIPO_OP_SOLO_TARJETA_REDUC and passes every other
 * argument to AutReq unchanged, so AutReq's toString writes its CCREQ text. As there, user and its
 * terminal must be set, while the rest may be null.
 */
package seldavel.webservicetrayicon.messages;

import seldavel.webservicetrayicon.WSTRConstantes;
import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.Paciente;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;

/**
 * A card-only authorisation request (SOLO TARJETA).
 */
public class SoloTarjeta extends AutReq
{
	public SoloTarjeta(UsuarioTVS user, Paciente paciente, CompaniaSanitaria comp, EspecialidadSanitaria espe,
			ProfesionalSanitario prof, ListaActos listaActos, ActoMedico[] arrActos){
		super(WSTRConstantes.TIPO_OP_SOLO_TARJETA_REDUC, user, paciente, comp, espe, prof, listaActos, arrActos);
	}
}
